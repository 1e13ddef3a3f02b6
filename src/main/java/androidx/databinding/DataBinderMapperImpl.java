package androidx.databinding;

/**
 * What the data binding compiler generates in the app: DataBindingUtil instantiates this class,
 * which hands each layout on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.alretia.jidao.DataBinderMapperImpl());
    }
}

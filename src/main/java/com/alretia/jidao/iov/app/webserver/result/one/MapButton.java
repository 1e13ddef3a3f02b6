package com.alretia.jidao.iov.app.webserver.result.one;

/**
 * One map button; propId 1 to 4 selects the kind listed in the note.
 */
public class MapButton {
    public String propName;//	String	否	汽车状态	成员名称：OBD设备名称，定时提醒，汽车状态，行车电脑
    public int propId;//	String	否	2	1:OBD设备，2:定时提醒，3:车辆状态，4:行车电脑
    public String url ;//		    跳转标识：OBD跳转到设备信息页，定时提醒跳转到行程查看，车辆状态跳转到车辆状态查看，行车电脑跳转到车辆状态查看
}

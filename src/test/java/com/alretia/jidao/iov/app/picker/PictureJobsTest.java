/*
 * Exercises the picture picker and the two full-screen viewers. Before each test, the gallery is
 * replaced by a provider that lists only the PNG files added through DeviceGallery.add. Each
 * activity is built from the intent the one before it started, and results are handed back by hand
 * with receiveResult. The first two tests go from the picker to the album list and into the camera
 * folder, then check the PictureModel paths returned. The last test opens both viewers on two
 * pictures and checks their page counts, indexes and dots.
 */
package com.alretia.jidao.iov.app.picker;

import static com.alretia.jidao.iov.app.JobTestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alretia.jidao.iov.app.JobTestSupport;
import com.alretia.jidao.R;
import com.alretia.jidao.iov.app.picker.model.PictureModel;
import com.alretia.jidao.iov.app.picturegallery.PictureViewActivity;
import com.alretia.jidao.iov.app.sys.navi.ActivityNav;
import com.alretia.jidao.iov.app.util.ShowPicActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Pictures: choosing from an album folder, and viewing pictures full screen. */
@RunWith(RobolectricTestRunner.class)
public class PictureJobsTest {

    /**
     * A plain activity that launches the picker and the viewers, so their started intents can be
     * read from its shadow.
     */
    private Activity mCaller;

    @Before
    public void setUp() throws ReflectiveOperationException {
        com.alretia.jidao.iov.app.JobTestSupport.enableClicks();
        // install empties the shared path list, so pictures added in one test do not show up in
        // the next.
        DeviceGallery.install();
        // A fresh caller for each test keeps the started-activity queue of an earlier test out of
        // this one.
        mCaller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a 40 by 40 bitmap in one colour; DeviceGallery.add draws it over white and saves it
     * as a PNG.
     */
    private static Bitmap plain(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * The list is scrolled and laid out first because only laid-out rows have a view holder;
     * otherwise this would throw on a null holder.
     */
    private static android.view.View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        JobTestSupport.layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks a view inside the row, such as the select box or the photo, rather than the row
     * itself.
     */
    private static void tap(RecyclerView list, int position, int viewId) {
        row(list, position).findViewById(viewId).performClick();
    }

    /** Nothing in this version starts the album picker: it opens with the intent its launcher builds. */
    @Test
    public void theAlbumListChoosesAFolderWhosePicturesAreChosenAndReturned() throws Exception {
        // Both pictures are saved in the camera folder, so that folder's album holds two.
        String red = DeviceGallery.add(plain(Color.RED), "red.png");
        String blue = DeviceGallery.add(plain(Color.BLUE), "blue.png");
        ActivityNav.common().startForResultAlbumPicker(mCaller, null, 2, 3001);
        // The launcher only records the intent on the caller's shadow, so the picker is built from
        // that intent.
        Intent pickerIntent = shadowOf(mCaller).getNextStartedActivityForResult().intent;
        AlbumPickerActivity picker = Robolectric.buildActivity(AlbumPickerActivity.class, pickerIntent).setup().get();

        JobTestSupport.clickText(picker.findViewById(android.R.id.content), "相册"); // the header's way to the albums
        // The album list is started for a result, so its intent comes from the picker's shadow,
        // and the same intent is later used to return the result.
        ShadowActivity.IntentForResult albumsIntent = shadowOf(picker).getNextStartedActivityForResult();
        AlbumPathListActivity albums = Robolectric.buildActivity(AlbumPathListActivity.class, albumsIntent.intent).setup().get();
        // This gives the album list time to query the gallery provider.
        run(300);
        RecyclerView albumList = albums.findViewById(R.id.id_pic_recyclerview);
        assertEquals("all pictures and the camera folder", 2, albumList.getAdapter().getItemCount());
        // Row 1 is the camera folder. Choosing it finishes the album list with the folder's
        // absolute path in the directory extra.
        row(albumList, 1).performClick();
        assertEquals(DeviceGallery.folder().getAbsolutePath(), shadowOf(albums).getResultIntent().getStringExtra("directory"));
        // Handing the album list's result code and intent back makes the picker show that folder's
        // pictures.
        shadowOf(picker).receiveResult(albumsIntent.intent, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());

        RecyclerView pictures = picker.findViewById(R.id.id_pic_recyclerview);
        assertEquals(2, pictures.getAdapter().getItemCount());
        tap(pictures, 0, R.id.id_photo_select);
        // The main looper is idled between the two taps, so anything the first selection posted
        // runs before the second row is laid out and tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(pictures, 1, R.id.id_photo_select);
        TextView submit = picker.findViewById(R.id.id_submit);
        // With pictures chosen, submit must be enabled.
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertEquals(AlbumPickerActivity.ALBUM_RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<PictureModel> chosen = shadowOf(picker).getResultIntent()
                .getParcelableArrayListExtra(AlbumPickerActivity.INTENT_EXTRA_CHOOSE_LIST);
        ArrayList<String> paths = new ArrayList<>();
        for (PictureModel model : chosen) {
            paths.add(model.getPicUrl());
        }
        // Both lists are sorted, so only which pictures came back is compared, not their order.
        paths.sort(null);
        ArrayList<String> expected = new ArrayList<>(Arrays.asList(red, blue));
        expected.sort(null);
        assertEquals(expected, paths);
    }

    /** As the album picker opens its large view: from a grid picture, then the chosen ones from its preview button. */
    @Test
    public void theLargeViewChoosesAPictureTheGridKeepsAndItsPreviewSubmits() throws Exception {
        // Only blue's path is kept, because blue is the picture chosen and returned.
        DeviceGallery.add(plain(Color.RED), "red.png");
        String blue = DeviceGallery.add(plain(Color.BLUE), "blue.png");
        ActivityNav.common().startForResultAlbumPicker(mCaller, null, 2, 3001);
        AlbumPickerActivity picker = Robolectric.buildActivity(AlbumPickerActivity.class,
                shadowOf(mCaller).getNextStartedActivityForResult().intent).setup().get();
        JobTestSupport.clickText(picker.findViewById(android.R.id.content), "相册"); // the header's way to the albums
        ShadowActivity.IntentForResult albumsIntent = shadowOf(picker).getNextStartedActivityForResult();
        AlbumPathListActivity albums = Robolectric.buildActivity(AlbumPathListActivity.class, albumsIntent.intent).setup().get();
        run(300);
        row(albums.findViewById(R.id.id_pic_recyclerview), 1).performClick();
        shadowOf(picker).receiveResult(albumsIntent.intent, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());

        RecyclerView pictures = picker.findViewById(R.id.id_pic_recyclerview);
        // The grid's order is read from the picker itself, so blue is found wherever the gallery
        // listed it. For example, if pictureAt(0) is blue the position is 0, and otherwise 1.
        int bluePosition = blue.equals(pictureAt(picker, 0)) ? 0 : 1;
        // Tapping the photo rather than its select box opens the large view for a result.
        tap(pictures, bluePosition, R.id.photo_wall_item_photo);
        ShadowActivity.IntentForResult large = shadowOf(picker).getNextStartedActivityForResult();
        PictureChooseActivity view = Robolectric.buildActivity(PictureChooseActivity.class, large.intent).setup().get();
        // The title counts from 1, so blue at position 1 shows 2/2.
        assertEquals((bluePosition + 1) + "/2", ((TextView) view.findViewById(R.id.header_center_title)).getText().toString());
        // Nothing is chosen yet, so submit starts disabled in the large view.
        assertTrue(!view.findViewById(R.id.id_submit).isEnabled());
        // mPicSelectView is reached directly on the activity, and clicking it chooses the picture
        // shown.
        view.mPicSelectView.performClick();
        // The header's left button leaves the large view, and its result carries the choice back
        // to the grid.
        view.findViewById(R.id.header_left_title).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(picker).receiveResult(large.intent, shadowOf(view).getResultCode(), shadowOf(view).getResultIntent());
        assertTrue("the grid keeps the choice", picker.findViewById(R.id.id_submit).isEnabled());

        // The preview opens over the chosen pictures only, so one choice gives a title of 1/1.
        picker.findViewById(R.id.btn_preview_pic).performClick();
        ShadowActivity.IntentForResult previewIntent = shadowOf(picker).getNextStartedActivityForResult();
        PictureChooseActivity preview = Robolectric.buildActivity(PictureChooseActivity.class, previewIntent.intent).setup().get();
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.header_center_title)).getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Submitting from the preview returns to the picker, which must then finish with
        // ALBUM_RESULT_OK and the single chosen path.
        preview.findViewById(R.id.id_submit).performClick();
        shadowOf(picker).receiveResult(previewIntent.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(AlbumPickerActivity.ALBUM_RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<PictureModel> chosen = shadowOf(picker).getResultIntent()
                .getParcelableArrayListExtra(AlbumPickerActivity.INTENT_EXTRA_CHOOSE_LIST);
        assertEquals(1, chosen.size());
        assertEquals(blue, chosen.get(0).getPicUrl());
    }

    /**
     * Reads the path at a grid position from the picker's private mSourceList by reflection. It
     * throws if that field is renamed, and the cast is unchecked because the list's element type
     * is not kept at runtime.
     */
    @SuppressWarnings("unchecked")
    private static String pictureAt(AlbumPickerActivity picker, int position) throws ReflectiveOperationException {
        java.lang.reflect.Field source = AlbumPickerActivity.class.getDeclaredField("mSourceList");
        source.setAccessible(true);
        return ((ArrayList<PictureModel>) source.get(picker)).get(position).getPicUrl();
    }

    @Test
    public void picturesOpenFullScreenOneAPageWithTheirIndex() throws Exception {
        String red = DeviceGallery.add(plain(Color.RED), "red.png");
        String blue = DeviceGallery.add(plain(Color.BLUE), "blue.png");
        // This viewer takes one comma-separated string of file URIs, here two.
        ActivityNav.common().startShowPicture(mCaller, "file://" + red + ",file://" + blue, null);
        PictureViewActivity gallery = Robolectric.buildActivity(PictureViewActivity.class,
                shadowOf(mCaller).getNextStartedActivity()).setup().get();
        ViewPager pages = gallery.findViewById(R.id.picture_view_pager);
        // There is one page per URI, and the index shows the position plus one over the count: 1/2
        // first, then 2/2 after moving to page 1.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("1/2", ((TextView) gallery.findViewById(R.id.picture_index)).getText().toString());
        pages.setCurrentItem(1);
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.picture_index)).getText().toString());

        // This viewer takes a title and a list of plain paths instead of one joined string.
        ActivityNav.common().startShowPicActivity(mCaller, "查看证件照片", new ArrayList<>(Arrays.asList(red, blue)));
        ShowPicActivity licence = Robolectric.buildActivity(ShowPicActivity.class,
                shadowOf(mCaller).getNextStartedActivity()).setup().get();
        LinearLayout dots = licence.findViewById(R.id.viewpager_indicator);
        // Only indicator children that hold a drawable count as shown dots, so children without a
        // drawable do not add to the count.
        int shown = 0;
        for (int i = 0; i < dots.getChildCount(); i++) {
            shown += ((android.widget.ImageView) dots.getChildAt(i)).getDrawable() != null ? 1 : 0;
        }
        assertEquals("a dot per picture", 2, shown);
    }
}

/*
 * Robolectric tests for the text editing screen, run with native graphics so that text measuring
 * and drawing give real pixels. start() launches TextActivity from a plain Activity through
 * startActivityForResult, then builds it from the captured intent, so the result code and result
 * intent can be read back from its shadow. Small helpers click views, pick gallery items and fill
 * in the text dialog. Each helper idles the main looper afterwards, so posted work has run before
 * the assertions. The tests cover the text dialog, the tab panels and their icons, font, size,
 * style, colour and gradient, shadow and opacity, the PNG written on OK, and the cancel on back.
 */
package com.pelvavex.photosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.smartmob.luxury.photo.frame.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {

    /**
     * Every test asserts that the active tab's icon takes this tint and that the other icons
     * differ from it.
     */
    private static final int HOVER = Color.parseColor("#FFC107");

    /**
     * start() sets this field, and every view helper reads from it, so each test must call start()
     * before using them.
     */
    private TextActivity activity;

    /** Starts the screen the way DashActivitySlice.openTextEditor() does. */
    private TextActivity start() {
        // The host activity exists only to launch the editor. Launching through
        // startActivityForResult with code 444 lets the test capture the exact intent and its
        // image_path extra.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        editor.startActivityForResult(new Intent(editor, TextActivity.class)
                .putExtra("image_path", "/sdcard/edited.png"), 444);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(444, started.requestCode);
        // Building TextActivity from the captured intent gives it the same extras it gets when a
        // real host opens it.
        activity = Robolectric.buildActivity(TextActivity.class, started.intent).setup().get();
        // Idling after setup lets layout and other posted work finish, so box sizes and gallery
        // adapters are ready for the tests.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private TextView text() {
        return view(R.id.textView);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private void pick(int galleryId, int position) {
        Gallery gallery = view(galleryId);
        // With a null view, performItemClick still calls the gallery's OnItemClickListener,
        // passing the position as both position and id.
        gallery.performItemClick(null, position, position);
        idle();
    }

    private static int tint(ImageView icon) {
        // The tab icons are GradientDrawables, and the tint is their colour list's default colour.
        // An icon of any other drawable type makes this cast throw.
        return ((GradientDrawable) icon.getDrawable()).getColor().getDefaultColor();
    }

    private AlertDialog enterText(int openId, String input, int button) {
        click(openId);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the EditText itself, so it is read and filled directly.
        EditText field = (EditText) shadowOf(dialog).getView();
        field.setText(input);
        dialog.getButton(button).performClick();
        idle();
        return dialog;
    }

    @Test
    public void enterText_okSetsText_emptyKeepsOld_cancelChangesNothing() {
        start();
        click(R.id.textView);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dialog opens pre-filled with the current text, which is "Your Text" on a fresh
        // start.
        assertEquals("Your Text", ((EditText) shadowOf(dialog).getView()).getText().toString());
        dialog.dismiss();

        enterText(R.id.textView, "Hello", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Hello", text().getText().toString());
        // The dialog can also be opened from inputKet. Pressing OK on an empty entry is ignored,
        // so the text stays "Hello".
        enterText(R.id.inputKet, "", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Hello", text().getText().toString());
        // Cancel closes the dialog without touching the text.
        assertFalse(enterText(R.id.inputKet, "Bye", AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertEquals("Hello", text().getText().toString());
    }

    @Test
    public void tabs_showTheirPanelOnly_andSwitchIconToHover() {
        start();
        ImageView font = view(R.id.btn_font), color = view(R.id.btn_textColor), glow = view(R.id.btn_textStyle);
        View fontLayout = view(R.id.fontLayout), colorLayout = view(R.id.colorLayout), styleLayout = view(R.id.textStyleLayout);

        click(R.id.btn_textColor);
        assertEquals(View.VISIBLE, colorLayout.getVisibility());
        assertEquals(View.GONE, fontLayout.getVisibility());
        assertEquals(View.GONE, styleLayout.getVisibility());
        assertEquals(HOVER, tint(color));
        assertTrue(tint(font) != HOVER && tint(glow) != HOVER);

        click(R.id.btn_textStyle);
        assertEquals(View.VISIBLE, styleLayout.getVisibility());
        // The style tab also shows the shadow colour gallery.
        assertEquals(View.VISIBLE, view(R.id.shadowcolorGallery).getVisibility());
        assertEquals(View.GONE, colorLayout.getVisibility());
        assertEquals(HOVER, tint(glow));
        assertTrue(tint(font) != HOVER && tint(color) != HOVER);

        click(R.id.btn_font);
        assertEquals(View.VISIBLE, fontLayout.getVisibility());
        assertEquals(View.GONE, styleLayout.getVisibility());
        assertEquals(HOVER, tint(font));
        assertTrue(tint(color) != HOVER && tint(glow) != HOVER);
    }

    @Test
    public void fontGallery_pickSetsTypeface_andMarksItem() {
        start();
        Gallery gallery = view(R.id.fontGallery);
        String[] fonts = activity.getResources().getStringArray(R.array.FontFamily);
        Paint expected = new Paint();
        // The expected paint copies the TextView's size and uses the third font. The check before
        // picking shows that this font measures more than 1 px differently on a sample of wide and
        // narrow glyphs, so the equality after picking proves the typeface really changed.
        expected.setTextSize(text().getTextSize());
        expected.setTypeface(Typeface.createFromAsset(activity.getAssets(), fonts[2]));
        String sample = "Wide iiii";
        assertTrue(Math.abs(text().getPaint().measureText(sample) - expected.measureText(sample)) > 1);

        pick(R.id.fontGallery, 2);

        assertEquals(expected.measureText(sample), text().getPaint().measureText(sample), 0.01f);
        // getView with a null convertView builds a fresh item, so its selected state must come
        // from the adapter's remembered choice, not from a reused view.
        assertTrue(gallery.getAdapter().getView(2, null, gallery).isSelected());
        assertFalse(gallery.getAdapter().getView(0, null, gallery).isSelected());
    }

    @Test
    public void sizeBar_setsTextSize() {
        start();
        SeekBar bar = view(R.id.seekBar);
        // The size bar starts at 30.
        assertEquals(30, bar.getProgress());
        bar.setProgress(55);
        // Progress is read as sp. At a scaled density of 1.0, progress 55 gives 55 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 55,
                activity.getResources().getDisplayMetrics());
        assertEquals(px, text().getTextSize(), 0.01f);
    }

    private RadioButton styleDialogRadio(int id) {
        // Each call opens a new dialog, so the returned radio button belongs to the latest one.
        click(R.id.btn_normal_bold_font);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(id);
    }

    @Test
    public void styleDialog_opensWithCurrentStyle_andAppliesChoice() {
        start();
        // A fresh screen has the normal style, so the dialog opens with that radio checked.
        assertTrue(styleDialogRadio(R.id.radio_normal).isChecked());
        styleDialogRadio(R.id.radio_bold).performClick();
        idle();
        // Choosing a style closes the dialog at once.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Typeface.BOLD, text().getTypeface().getStyle());

        RadioButton bold = styleDialogRadio(R.id.radio_bold);
        assertTrue(bold.isChecked());
        // This clicks the italic radio in the dialog opened just above, whose bold radio was
        // checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.radio_italic).performClick();
        idle();
        assertEquals(Typeface.ITALIC, text().getTypeface().getStyle());
        assertTrue(styleDialogRadio(R.id.radio_italic).isChecked());
    }

    /** Colour of the topmost and bottommost fully opaque pixel of the rendered text box. */
    private int[] topAndBottomInk() {
        View box = view(R.id.textviewLayout);
        // The whole text box is drawn into a bitmap of its laid-out size, so the box must be laid
        // out, with non-zero size, before this runs.
        Bitmap bmp = Bitmap.createBitmap(box.getWidth(), box.getHeight(), Bitmap.Config.ARGB_8888);
        box.draw(new Canvas(bmp));
        // Rows are scanned top-down and left to right. top keeps the first fully opaque pixel
        // found, and bottom keeps the last, so they sample the highest and the lowest ink.
        int top = 0, bottom = 0;
        boolean found = false;
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                int p = bmp.getPixel(x, y);
                if (Color.alpha(p) == 255) {
                    if (!found) top = p;
                    bottom = p;
                    found = true;
                }
            }
        }
        // Fails when nothing fully opaque was drawn, for example when the box is empty or the text
        // is translucent.
        assertTrue(found);
        return new int[]{top, bottom};
    }

    @Test
    public void colours_slotPicks_andGradientBox() {
        start();
        // Gallery position 2 is expected to give red #F44336. In multi-colour mode, position 5
        // puts blue into the gradient's end slot.
        int red = Color.parseColor("#F44336"), blue = Color.parseColor("#2196F3");
        click(R.id.btn_textColor);
        pick(R.id.colorGallery, 2);
        assertEquals(red, text().getCurrentTextColor());
        assertNull(text().getPaint().getShader());

        // Multi-colour mode moves the selection marker to the second slot, so later picks go to
        // the gradient end rather than to the text colour.
        click(R.id.btn_multiColor);
        assertEquals(View.VISIBLE, view(R.id.btn_multiColor_seleted).getVisibility());
        assertEquals(View.GONE, view(R.id.btn_singleColor_seleted).getVisibility());
        pick(R.id.colorGallery, 5);
        // Single mode: the gradient end slot takes the colour, the text stays plain red.
        assertEquals(red, text().getCurrentTextColor());
        assertNull(text().getPaint().getShader());

        // Two lines, so that the second one lies below the gradient's end (y = 2 * text size).
        enterText(R.id.textView, "Gradient text on two lines", AlertDialog.BUTTON_POSITIVE);
        // Turning the checkbox on installs a gradient shader. Ink near the top is then reddish and
        // ink near the bottom bluish, because the second line lies past the gradient's end.
        click(R.id.colorCheckBox);
        assertNotNull(text().getPaint().getShader());
        int[] ink = topAndBottomInk();
        assertTrue(Color.red(ink[0]) > Color.blue(ink[0]));
        assertTrue(Color.blue(ink[1]) > Color.red(ink[1]));

        // Turning the checkbox off removes the shader, and all ink is plain red again.
        click(R.id.colorCheckBox);
        assertNull(text().getPaint().getShader());
        ink = topAndBottomInk();
        assertEquals(red, ink[0]);
        assertEquals(red, ink[1]);
    }

    @Test
    public void shadowAndOpacityBars_setShadowLayerAndAlpha() {
        start();
        click(R.id.btn_textStyle);
        // Position 2 in the shadow colour gallery is expected to be red #F44336, the colour
        // asserted below.
        pick(R.id.shadowcolorGallery, 2);
        ((SeekBar) view(R.id.shadwoXYSeekBar)).setProgress(75);
        ((SeekBar) view(R.id.shadowRadiosSeekBar)).setProgress(27);
        Paint paint = text().getPaint();
        assertEquals(5f, paint.getShadowLayerDx(), 0f);
        assertEquals(5f, paint.getShadowLayerDy(), 0f);
        assertEquals(5f, paint.getShadowLayerRadius(), 0f);
        assertEquals(Color.parseColor("#F44336"), paint.getShadowLayerColor());

        ((SeekBar) view(R.id.textOpacitySeekBar)).setProgress(40);
        // Opacity progress is a percentage, so 40 gives a view alpha of 0.4.
        assertEquals(0.4f, text().getAlpha(), 0.001f);
    }

    @Test
    public void ok_rendersPaddedPng_andReturnsItsPath() throws Exception {
        start();
        View box = view(R.id.textviewLayout);
        // The box size is read before OK, since OK finishes the activity.
        int width = box.getWidth(), height = box.getHeight();
        click(R.id.btn_ok);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("text_path");
        // OK writes Nature_1.png into the app's files directory and returns its absolute path as
        // text_path.
        assertEquals(new File(activity.getFilesDir(), "Nature_1.png").getAbsolutePath(), path);
        // This reads /proc, so it needs a Linux host. Elsewhere listFiles returns null and the
        // loop throws.
        for (File fd : new File("/proc/self/fd").listFiles()) { // the PNG's file is closed again
            assertFalse(fd.getCanonicalPath().equals(new File(path).getCanonicalPath()));
        }
        byte[] bytes = java.nio.file.Files.readAllBytes(new File(path).toPath());
        Bitmap png = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(width, png.getWidth());
        // The PNG is the box with 50 px of transparent padding above and below. So it is height +
        // 100 tall, row 10 is transparent, and white ink must appear in rows 50 to 50 + height.
        assertEquals(height + 100, png.getHeight());
        assertEquals(0, Color.alpha(png.getPixel(width / 2, 10)));
        boolean ink = false;
        for (int y = 50; y < 50 + height && !ink; y++) {
            for (int x = 0; x < width && !ink; x++) {
                ink = png.getPixel(x, y) == Color.WHITE;
            }
        }
        assertTrue(ink);
    }

    @Test
    public void back_returnsCanceled() {
        start();
        // Back finishes the screen with RESULT_CANCELED and no result intent is checked.
        activity.onBackPressed();
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}

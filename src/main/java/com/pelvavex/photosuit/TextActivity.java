/*
 * Lets the user style one line of text (font, solid or two-colour gradient fill, size, opacity,
 * shadow, and normal/bold/italic), previews it in a TextView, then renders the text's layout to a
 * PNG and hands the file path back to the caller. In onCreate, three galleries are filled from
 * string-array resources. Each gallery's item-click listener marks one model as selected,
 * re-submits the list to its adapter and restyles the TextView. The colour state lives in
 * textColor, gradientEndColor, singleColorMode and editingTextColor, which applyTextColors reads
 * to choose a gradient shader or a plain colour. The OK button saves the image first, then returns
 * the path through the onAdClosed callback passed to processDirectAd.
 */
package com.pelvavex.photosuit;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.utils.Debug;
import com.android.utils.Utils;
import com.smartmob.luxury.photo.frame.editor.R;
import com.pelvavex.Object.ColorModel;
import com.pelvavex.Object.FontModel;
import com.pelvavex.Object.ShadowColorModel;
import com.pelvavex.adapter.ColorAdapter;
import com.pelvavex.adapter.FontAdapter;
import com.pelvavex.adapter.ShadowColorAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TextActivity extends LocalBaseActivity {

    /**
     * Log tag passed to every Debug.e call in this class.
     */
    private String tag = getClass().getSimpleName();
    Button okButton;
    RelativeLayout textViewLayout;
    TextView textView;
    ImageView inputKeyButton, fontButton, textColorButton,
            textStyleButton;
    LinearLayout fontLayout, colorLayout, textStyleLayout;
    ImageView normalBoldButton, singleColorButton, singleColorSelected,
            multiColorButton, multiColorSelected;
    Gallery fontGallery,colorGallery, shadowColorGallery;
    SeekBar textSizeSeekBar, opacitySeekBar, shadowOffsetSeekBar,
            shadowRadiusSeekBar;
    CheckBox colorCheckBox;

    FontAdapter fontAdapter;
    ColorAdapter colorAdapter;
    private ShadowColorAdapter shadowColorAdapter;

    /**
     * Starting text size. onCreate applies it, and applyTextColors also uses it as the gradient's
     * y coordinates.
     */
    private int textSize = 30;
    /**
     * Both shadow values start at 0, so no shadow shows until a shadow seekbar moves; the offset
     * is used for both x and y.
     */
    private int shadowOffset = 0;
    private int shadowRadius = 0;

    /**
     * True when a colour-gallery pick changes textColor, false when it changes gradientEndColor;
     * the single/multi colour buttons toggle it.
     */
    private boolean editingTextColor = true;
    /**
     * True means a solid fill, false a gradient from textColor to gradientEndColor; colorCheckBox
     * flips it.
     */
    private boolean singleColorMode = true;

    ArrayList<FontModel> fontModels = new ArrayList<FontModel>();
    ArrayList<ColorModel> colorModels = new ArrayList<ColorModel>();
    ArrayList<ShadowColorModel> shadowColorModels = new ArrayList<ShadowColorModel>();

    /**
     * Colour strings are kept unparsed and run through Color.parseColor at each use, so every
     * entry of the colour array must be a format parseColor accepts.
     */
    private String textColor, gradientEndColor, shadowColor;

    private AlertDialog alertDialog;
    private int selectedFontIndex;
    private int textStyle = Typeface.NORMAL;

    /**
     * baseTypeface is the font loaded from assets; styledTypeface is derived from it with
     * Typeface.create, so a style change keeps the chosen family.
     */
    private Typeface styledTypeface, baseTypeface;

    /**
     * Assigned by the OK branch just before saveTextImage, which writes to it and needs it
     * non-null.
     */
    File outputFile;

    //------------ On Color Check Listener -----/
    View.OnClickListener colorCheckListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The cast holds because this listener is attached only to colorCheckBox.
            CheckBox checkBox = (CheckBox) v;

            // ---- On Check the Combobox --/
            if (checkBox.isChecked()) {
                singleColorMode = false;
                applyTextColors(textColor, gradientEndColor);

            } else { //---- On Uncheck the Combobox ---/
                singleColorMode = true;
                applyTextColors(textColor, textColor);
            }
        }
    };

    //------------------ On Font Family Item Click Listener -----/
    AdapterView.OnItemClickListener fontItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v,
                                int position, long id) {

            // ----- remove selection color ---------/
            for (int i = 0; i < fontModels.size(); i++) {
                FontModel item = fontModels.get(i);
                item.isSelected = false;
            }

            //------- select the font on click ----------/
            selectedFontIndex = position;
            FontModel item = fontModels.get(position);
            item.isSelected = true;
            // Re-submit the updated models so the adapter can redraw the highlight on the new
            // item.
            fontAdapter.addAll(fontModels);

            //----- set font ------/
            baseTypeface = Typeface.createFromAsset(
                    getContextActivity().getAssets(), fontAdapter.getItem(position).font);
            textView.setTypeface(baseTypeface);
        }
    };

    //------------- On Single Color Click Listener -------------/
    AdapterView.OnItemClickListener colorItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v,
                                int position, long id) {
            Log.i("check", "in textcolor text" + position);
            // ----- remove selection color ---------/
            for (int i = 0; i < colorModels.size(); i++) {
                ColorModel item = colorModels.get(i);
                item.isSelected = false;
            }

            // ----- select the color on click -------/
            ColorModel item = colorModels.get(position);
            item.isSelected = true;
            colorAdapter.addAll(colorModels);

            // --------- set single color ---------/
            if (editingTextColor) {
                textColor = colorAdapter.getItem(position).color;
            } else {
                gradientEndColor = colorAdapter.getItem(position).color;
            }

            // Reapply the fill so the pick shows at once. In single-colour mode a new
            // gradientEndColor is only stored, and it shows when the checkbox is checked.
            if (singleColorMode) {
                applyTextColors(textColor, textColor);
            } else {
                applyTextColors(textColor, gradientEndColor);
            }

            // ---- change as per single color text selection --------/
            try {
                // Tint the two preview buttons with the current pair; a parse failure is logged
                // and skipped.
                singleColorButton
                        .setColorFilter(Color.parseColor(textColor));
                multiColorButton.setColorFilter(Color
                        .parseColor(gradientEndColor));
            } catch (Exception e) {
                Debug.PrintException(e);
            }

        }
    };

    //---------- On Shadow Color Item Click Listener -------/
    AdapterView.OnItemClickListener shadowColorItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View v,
                                int position, long id) {

            // Same single-selection reset for the shadow colour models.
            for (int i = 0; i < shadowColorModels.size(); i++) {
                ShadowColorModel item = shadowColorModels.get(i);
                item.isSelected = false;
            }

            ShadowColorModel item = shadowColorModels.get(position);
            item.isSelected = true;
            shadowColorAdapter.addAll(shadowColorModels);

            shadowColor = shadowColorAdapter.getItem(position).shadowColor;
            Debug.e(tag, "shadowColor 2 :- " + shadowColor);

            // Clearing the shader drops any gradient fill so the shadow and solid textColor can
            // draw. That is why the style panel hides this gallery while the gradient checkbox is
            // checked.
            textView.getPaint().setShader(null);
            // One offset is passed for both dx and dy, so the shadow always moves diagonally.
            textView.getPaint().setShadowLayer(shadowRadius, shadowOffset,
                    shadowOffset, Color.parseColor(shadowColor));
            Debug.e(tag, "shadowColor 3 :- " + shadowColor);
            // With the shader gone, the solid textColor has to be set again.
            textView.setTextColor(Color.parseColor(textColor));
            textView.invalidate();
        }
    };

    //------------ On Seekbar Change Listener ---------------	/
    SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {

            // One listener serves all four seekbars, and the view id picks which property changes.
            switch (seekBar.getId()) {
                case R.id.seekBar: {
                    // Progress is used directly as the size, so progress 0 gives zero-size text.
                    // The new size also moves the gradient on the next applyTextColors call.
                    textSize = progress;
                    textView.setTextSize(textSize);
                    break;
                }
                case R.id.textOpacitySeekBar: {
                    try {
                        // Maps progress to alpha: 50 gives 0.5, and 100 gives fully opaque.
                        float textAlpha = progress / 100f;
                        textView.setAlpha(textAlpha);
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                    break;
                }
                case R.id.shadwoXYSeekBar: {
                    // Integer division centres the offset at progress 50. Progress 0 gives -10
                    // (up-left), 50 gives 0, 100 gives 10, and 37 gives 7-10 = -3.
                    shadowOffset = progress / 5 - 10;
                    // Needs a non-null shadowColor, which onCreate sets from the first shadow
                    // model when the list isn't empty.
                    textView.getPaint().setShadowLayer(shadowRadius,
                            shadowOffset, shadowOffset,
                            Color.parseColor(shadowColor));
                    Debug.e(tag, "shadowColor 4 :- " + shadowColor);
                    textView.invalidate();
                }
                break;
                case R.id.shadowRadiosSeekBar: {
                    // For example, progress 50 gives radius 10. A radius of 0 removes the shadow
                    // layer from the paint.
                    shadowRadius = progress / 5;
                    textView.getPaint().setShadowLayer(shadowRadius,
                            shadowOffset, shadowOffset,
                            Color.parseColor(shadowColor));
                    Debug.e(tag, "shadowColor 5 :- " + shadowColor);
                    textView.invalidate();
                }
                break;
            }
        }
    };

    // ------------ on Button Option Click Listener ----------//
    View.OnClickListener optionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Resets the shared counter preference to 0, then calls the increment helper; any
            // failure is only logged.
            try {
                Utils.setPref(getContextActivity(), "Common_Counter", 0);
                Utils.incrementCommonCounter(getContextActivity());
            } catch (Exception e) {
                Debug.PrintException(e);
            }
            // The ad counter and rotation run for every control routed here, before the branch on
            // which view was clicked.
            incrementAdCounters();
            rotateAd();
            if (v == okButton) {
                // Fixed name in the app's internal files directory, so each save overwrites the
                // previous image.
                outputFile = new File(getFilesDir(), "Nature_1.png");
                final Intent intent = new Intent();
                // The image is written synchronously here, so the path is already in the intent
                // before the ad step.
                intent.putExtra("text_path", saveTextImage());

                // The result is set and the activity finishes only inside onAdClosed; until that
                // runs, the activity stays open.
                processDirectAd(getContextActivity(), new AdClosedCallback() {
                    @Override
                    public void onAdClosed() {
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });

            } else if (v == inputKeyButton) {
                showTextInputDialog();
            } else if (v == fontButton) {
                // Hide every panel and reset every icon first, so only one panel and one hover
                // icon show at a time.
                hideOptionLayouts();
                fontLayout.setVisibility(View.VISIBLE);
                fontButton
                        .setImageResource(R.drawable.btn_text_style_hover);
            } else if (v == textColorButton) {
                hideOptionLayouts();
                colorLayout.setVisibility(View.VISIBLE);
                textColorButton
                        .setImageResource(R.drawable.btn_paint_hover);
            } else if (v == textStyleButton) {
                hideOptionLayouts();
                // In gradient mode the shadow colour gallery is hidden, because a shadow pick
                // would clear the gradient shader.
                if (colorCheckBox.isChecked()) {
                    shadowColorGallery.setVisibility(View.GONE);
                } else {
                    shadowColorGallery.setVisibility(View.VISIBLE);
                }
                textStyleLayout.setVisibility(View.VISIBLE);
                textStyleButton
                        .setImageResource(R.drawable.btn_text_glow_hover);
            } else if (v == normalBoldButton) {
                showTextStyleDialog();
            } else if (v == singleColorButton) {
                singleColorSelected.setVisibility(View.VISIBLE);
                multiColorSelected.setVisibility(View.GONE);
                editingTextColor = true;
            } else if (v == multiColorButton) {
                Debug.e("22", "22222222--");
                multiColorSelected.setVisibility(View.VISIBLE);
                singleColorSelected.setVisibility(View.GONE);
                editingTextColor = false;
            }
        }
    };

    /**
     * Remember the current style so the style dialog can preselect its radio button; the radio
     * handlers keep at most one of these true.
     */
    boolean boldSelected = false;
    boolean italicSelected = false;

    /**
     * Dismisses and cancels the stored input dialog and drops the reference. Called before
     * building a new one so only one dialog stays referenced.
     */
    private void dismissDialog() {
        try {

            if (alertDialog != null) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                alertDialog.cancel();
                alertDialog = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Forces a layout of the text container at its measured size, takes its drawing cache and pads
     * it vertically. It writes a PNG to outputFile and returns the absolute path. The path is
     * returned even if writing failed, because the IOException is only logged.
     */
    private String saveTextImage() {

        textViewLayout.setDrawingCacheEnabled(true);
        textViewLayout.layout(0, 0, textViewLayout.getMeasuredWidth(),
                textViewLayout.getMeasuredHeight());
        Bitmap b = textViewLayout.getDrawingCache(true);
        // Adds 50 px above and below. For example, a 400x120 cache becomes a 400x220 bitmap with
        // the text starting at y 50.
        Bitmap textBitmap = addBitmapPadding(b, 50);
        try {
            FileOutputStream fos = new FileOutputStream(outputFile);
            // PNG is lossless, so the quality argument of 100 is ignored by the compressor.
            textBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            Debug.PrintException(e);
        }

        Utils.refreshdeleteGallery(getContextActivity(), outputFile);
        Debug.e(tag, "text_path:" + outputFile.getAbsolutePath());

        return outputFile.getAbsolutePath();
    }

    @SuppressLint("InflateParams")
    private void showTextInputDialog() {
        try {

            dismissDialog();
            AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            alert.setTitle(R.string.enter_text);
            alert.setCancelable(false);

            final EditText editText = new EditText(getContextActivity());
            editText.setHint(R.string.enter_your_text);
            editText.setHintTextColor(Color.BLACK);
            editText.setTextColor(Color.BLACK);
            // Prefill with the current text so the user edits it rather than retyping.
            editText.setText(textView.getText()
                    .toString());
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            alert.setView(editText);

            alert.setPositiveButton(R.string.btn_ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog, int whichButton) {

                            try {
                                // ------------ check text --------------/
                                String inputText = editText.getText()
                                        .toString();
                                // Empty input is ignored and the previous text stays.
                                if (!inputText.equals("")) {
                                    try {
                                        textView.setText(inputText);
                                    } catch (Exception e) {
                                        Debug.PrintException(e);
                                    }

                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }

                            } catch (Exception e) {
                                Debug.PrintException(e);
                            }
                        }
                    });
            alert.setNegativeButton(R.string.btn_cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(
                                DialogInterface dialog, int whichButton) {

                            if (dialog != null) {
                                try {
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    Debug.PrintException(e);
                                }
                            }
                        }
                    });
            // Kept in the field so dismissDialog can close it before the next dialog opens.
            alertDialog = alert.create();
            alertDialog.show();

            // Focus the field and put the cursor after the prefilled text before opening the
            // keyboard.
            editText.requestFocus();
            int pos = editText.length();
            Editable etext = editText.getText();
            Selection.setSelection(etext, pos);
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * method to hide layouts
     */
    private void hideOptionLayouts() {

        colorLayout.setVisibility(View.GONE);
        fontLayout.setVisibility(View.GONE);
        textStyleLayout.setVisibility(View.GONE);
        fontButton.setImageResource(R.drawable.btn_text_style);
        textColorButton.setImageResource(R.drawable.btn_paint);
        textStyleButton.setImageResource(R.drawable.btn_text_glow);
    }

    /**
     * Shows a full-screen, transparent, untitled dialog with three radio buttons and preselects
     * the current style. Each radio applies its style to baseTypeface, updates the flags and
     * closes the dialog.
     */
    private void showTextStyleDialog() {
        try {

            final Dialog dialog = new Dialog(Utils.GetDialogContext(getContextActivity()));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Content is built only when the dialog has a window; otherwise the dialog is never
            // shown.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                dialog.getWindow().setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);

                LayoutInflater inflater = getLayoutInflater();
                View dialogV = inflater.inflate(R.layout.dialog_text_style, null);

                RadioButton normalRadio, boldRadio, italicRadio;
                normalRadio = dialogV
                        .findViewById(R.id.radio_normal);
                boldRadio = dialogV.findViewById(R.id.radio_bold);
                italicRadio = dialogV
                        .findViewById(R.id.radio_italic);

                normalRadio.setChecked(false);
                boldRadio.setChecked(false);
                italicRadio.setChecked(false);
                // Bold is checked before italic, so bold wins if both flags were ever true.
                if (boldSelected) {
                    boldRadio.setChecked(true);
                } else if (italicSelected) {
                    italicRadio.setChecked(true);
                } else {
                    normalRadio.setChecked(true);
                }
                dialog.setContentView(dialogV);
                dialog.show();

                normalRadio.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        boldSelected = false;
                        italicSelected = false;
                        textStyle = Typeface.NORMAL;
                        // Typeface.create keeps baseTypeface's family and applies the style; a
                        // null base gives the default family.
                        styledTypeface = Typeface.create(baseTypeface,
                                textStyle);
                        textView.setTypeface(styledTypeface);
                    }
                });

                boldRadio.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        boldSelected = true;
                        italicSelected = false;
                        textStyle = Typeface.BOLD;
                        styledTypeface = Typeface.create(baseTypeface,
                                textStyle);
                        textView.setTypeface(styledTypeface);
                    }
                });

                italicRadio.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                        italicSelected = true;
                        boldSelected = false;
                        textStyle = Typeface.ITALIC;
                        styledTypeface = Typeface.create(baseTypeface,
                                textStyle);
                        textView.setTypeface(styledTypeface);
                    }
                });
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same width, taller by twice the padding. The source is
     * drawn shifted down by the padding, so the top and bottom strips stay transparent and no
     * padding is added sideways.
     */
    public Bitmap addBitmapPadding(Bitmap source, int padding) {
        Bitmap b = Bitmap.createBitmap(source.getWidth(),
                source.getHeight() + padding * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        canvas.drawBitmap(source, 0, padding, null);
        return b;
    }

    /**
     * Compares the two colour strings as text. Equal strings give a solid colour with the shader
     * cleared, and different strings give a vertical gradient. "#FF0000" and "#ff0000" count as
     * different and build a gradient whose two ends look the same.
     */
    public void applyTextColors(String startColor, String endColor) {

        if (!startColor.equals(endColor)) {
            // The gradient runs along y from textSize to twice textSize. With textSize 30, y 30 is
            // startColor and y 60 is endColor, and CLAMP holds each end colour beyond that range.
            Shader textShader = new LinearGradient(0, textSize, 0,
                    textSize * 2, new int[]{
                    Color.parseColor(startColor),
                    Color.parseColor(endColor)}, new float[]{0, 1},
                    Shader.TileMode.CLAMP);
            textView.getPaint().setShader(textShader);
            // The stroke width only affects drawing when the paint's style includes stroking.
            textView.getPaint().setStrokeWidth(5);
            textView.invalidate();
        } else {
            // The shader must be cleared, otherwise the old gradient would hide the new solid
            // colour.
            textView.getPaint().setShader(null);
            textView.setTextColor(Color.parseColor(startColor));
            textView.invalidate();
        }
    }

    @Override
    @SuppressLint("WrongViewCast")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        if (Utils.isInternetConnected(getContextActivity())) {
            loadBannerIntoLayout(R.id.adLayout);
        }

        okButton = findViewById(R.id.btn_ok);
        textViewLayout = findViewById(R.id.textviewLayout);
        textView = findViewById(R.id.textView);
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showTextInputDialog();
            }
        });
        inputKeyButton = findViewById(R.id.inputKet);

        fontButton = findViewById(R.id.btn_font);
        textColorButton = findViewById(R.id.btn_textColor);
        textStyleButton = findViewById(R.id.btn_textStyle);

        fontLayout = findViewById(R.id.fontLayout);
        colorLayout = findViewById(R.id.colorLayout);
        textStyleLayout = findViewById(R.id.textStyleLayout);

        normalBoldButton = findViewById(R.id.btn_normal_bold_font);
        singleColorButton = findViewById(R.id.btn_singleColor);
        singleColorSelected = findViewById(R.id.btn_singleColor_seleted);
        multiColorButton = findViewById(R.id.btn_multiColor);
        multiColorSelected = findViewById(R.id.btn_multiColor_seleted);

        //--------- attach click Listener for  buttons --/	
        okButton.setOnClickListener(optionClickListener);
        inputKeyButton.setOnClickListener(optionClickListener);
        fontButton.setOnClickListener(optionClickListener);
        textColorButton.setOnClickListener(optionClickListener);
        textStyleButton.setOnClickListener(optionClickListener);
        normalBoldButton.setOnClickListener(optionClickListener);
        singleColorButton.setOnClickListener(optionClickListener);
        multiColorButton.setOnClickListener(optionClickListener);

        // --------- Iniitilaze all data ----------------/
        fontModels.clear();
        String[] fontFamilyArray = getResources().getStringArray(
                R.array.FontFamily);
        for (int i = 0; i < fontFamilyArray.length; i++) {
            fontModels.add(new FontModel(fontFamilyArray[i], false));
        }

        colorModels.clear();
        String[] colorArray = getResources().getStringArray(R.array.colorArray);
        for (int i = 0; i < colorArray.length; i++) {
            colorModels.add(new ColorModel(colorArray[i], false));
        }

        shadowColorModels.clear();
        // Shadow colours are read from the same colorArray resource as the text colours.
        String[] shadowColorArray = getResources().getStringArray(
                R.array.colorArray);
        for (int i = 0; i < shadowColorArray.length; i++) {
            shadowColorModels.add(new ShadowColorModel(shadowColorArray[i],
                    false));
        }

        //---------- Font Gallery ----------/
        fontAdapter = new FontAdapter(getContextActivity());
        fontGallery = findViewById(R.id.fontGallery);
        fontGallery.setAdapter(fontAdapter);
        // Preselect the first font so the highlight matches the typeface applied later in
        // onCreate.
        if (fontModels.size() > 0) {
            FontModel fontModel = fontModels.get(0);
            fontModel.isSelected = true;
        }
        fontAdapter.addAll(fontModels);
        fontGallery.setOnItemClickListener(fontItemListener);

        //---------- Color Gallery -----------/
        colorAdapter = new ColorAdapter(getContextActivity());
        colorGallery = findViewById(R.id.colorGallery);
        colorGallery.setAdapter(colorAdapter);
        if (colorModels.size() > 0) {
            ColorModel colorModel = colorModels.get(0);
            colorModel.isSelected = true;
        }
        colorAdapter.addAll(colorModels);
        colorGallery.setOnItemClickListener(colorItemListener);

        // The fill starts as item 0 and the gradient end as item 1, so colorArray needs at least
        // two entries.
        textColor = colorAdapter.getItem(0).color;
        gradientEndColor = colorAdapter.getItem(1).color;
        // ---- change as per color selection --------/
        try {
            singleColorButton.setColorFilter(Color.parseColor(textColor));
            multiColorButton.setColorFilter(Color.parseColor(gradientEndColor));
        } catch (Exception e) {
            Debug.PrintException(e);
        }

        //---------  shadow Color Gallery ---------/
        shadowColorAdapter = new ShadowColorAdapter(getContextActivity());
        shadowColorGallery = findViewById(R.id.shadowcolorGallery);
        shadowColorGallery.setAdapter(shadowColorAdapter);
        if (shadowColorModels.size() > 0) {
            ShadowColorModel shadowColorModel = shadowColorModels.get(0);
            shadowColorModel.isSelected = true;
            // If the array were empty, shadowColor would stay null and the shadow seekbars'
            // parseColor calls would fail.
            shadowColor = shadowColorModels.get(0).shadowColor;
            Debug.e(tag, "shadowColor 1 :- " + shadowColor);
        }
        shadowColorAdapter.addAll(shadowColorModels);
        shadowColorGallery.setOnItemClickListener(shadowColorItemListener);

        // -------- Seek Bar intilizaing-------/
        textSizeSeekBar = findViewById(R.id.seekBar);
        textSizeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        opacitySeekBar = findViewById(R.id.textOpacitySeekBar);
        opacitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        shadowOffsetSeekBar = findViewById(R.id.shadwoXYSeekBar);
        shadowOffsetSeekBar.setOnSeekBarChangeListener(seekBarListener);
        shadowRadiusSeekBar = findViewById(R.id.shadowRadiosSeekBar);
        shadowRadiusSeekBar.setOnSeekBarChangeListener(seekBarListener);

        colorCheckBox = findViewById(R.id.colorCheckBox);
        colorCheckBox.setOnClickListener(colorCheckListener);

        // Start with the font button in its hover state.
        fontButton.setImageResource(R.drawable.btn_text_style_hover);
        try {
            // Apply the first font and the initial fill. Any failure is printed and the TextView
            // keeps its layout defaults.
            baseTypeface = Typeface.createFromAsset(
                    getContextActivity().getAssets(),
                    fontAdapter.getItem(0).font);
            textView.setTypeface(baseTypeface);

            if (singleColorMode) {
                applyTextColors(textColor, textColor);
            } else {
                applyTextColors(textColor, gradientEndColor);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Applies the starting size of 30 regardless of the size seekbar's initial progress.
        textView.setTextSize(textSize);

        if (Utils.isInternetConnected(getContextActivity())) {
            loadBannerIntoLayout(R.id.adLayout);
        }
    }


    @Override
    public void onDestroy() {
        try {
            // The banner teardown runs before super.onDestroy, and its errors are only logged so
            // super.onDestroy still runs.
            hideBannerAd(true);

        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }

}

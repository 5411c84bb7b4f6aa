/*
 * Colours, and optionally underlines, every occurrence of each comma-separated word from the
 * text_value attribute. It does this by rebuilding the text with spans in the setText override,
 * and it can also show a start drawable. The three-argument constructor reads the attributes into
 * fields that setText then uses, so the styling only appears when setText runs after those fields
 * are set.
 */
package com.telnelia.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welvavio.library.R;

/**
 * TextView whose text shows link-styled words: every word listed (comma separated) in the
 * text_value attribute is drawn in default_color, underlined when has_under_line. With type 1 the
 * start_image drawable is shown before the text (e.g. the tick of an "I agree to ..." line).
 */
public class AutoLinkStyleTextView extends TextView {

    /**
     * Value of the type attribute that turns on the start drawable; any other value, including the
     * default 0, leaves it off.
     */
    private static final int TYPE_START_IMAGE = 1;

    private String mLinkWords;
    private int mLinkColor = Color.parseColor("#3F8FE0");
    private boolean mUnderline;

    public AutoLinkStyleTextView(Context context) {
        this(context, null);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLinkStyleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes there are no link words, so the text stays plain.
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoLinkStyleTextView);
        mLinkWords = a.getString(R.styleable.AutoLinkStyleTextView_AutoLinkStyleTextView_text_value);
        mLinkColor = a.getColor(R.styleable.AutoLinkStyleTextView_AutoLinkStyleTextView_default_color, mLinkColor);
        mUnderline = a.getBoolean(R.styleable.AutoLinkStyleTextView_AutoLinkStyleTextView_has_under_line, false);
        Drawable startImage = a.getDrawable(R.styleable.AutoLinkStyleTextView_AutoLinkStyleTextView_start_image);
        int type = a.getInt(R.styleable.AutoLinkStyleTextView_AutoLinkStyleTextView_type, 0);
        a.recycle();
        if (type == TYPE_START_IMAGE && startImage != null) {
            setCompoundDrawablesWithIntrinsicBounds(startImage, null, null, null);
        }
        // The superclass constructor already applied the XML text before mLinkWords was read, so
        // setText took the plain path then; setting the same text again now applies the styling.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(mLinkWords)) {
            super.setText(text, type);
            return;
        }
        SpannableString styled = new SpannableString(text);
        String plain = text.toString();
        // Pieces are used as written, so a space after a comma becomes part of the next word, and
        // empty pieces such as the one between ",," are skipped.
        for (String word : mLinkWords.split(",")) {
            if (word.length() == 0) {
                continue;
            }
            for (int start = plain.indexOf(word); start >= 0; start = plain.indexOf(word, start + word.length())) {
                int end = start + word.length();
                styled.setSpan(new ForegroundColorSpan(mLinkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (mUnderline) {
                    styled.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Styled text always goes in as SPANNABLE, whatever buffer type the caller asked for.
        super.setText(styled, BufferType.SPANNABLE);
    }
}

/* Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout), which is not served: only the members this app calls. */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter. Each tag view is wrapped in a checkable frame whose
 * checked and selected states the tag view shares (so state_checked / state_selected selectors in
 * its background or text colour show the selection). Tapping a tag toggles its selection, limited
 * by the layout attribute max_select (integer, read when the app's resources declare it):
 * -1 (default) no limit, 0 no selection, 1 single choice (a tap moves the selection), n at most n.
 * Every change of the selected set by a tap is reported to the OnSelectListener with a copy of the
 * set, then to the OnTagClickListener (TagAdapter.setSelectedList only marks the tags).
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int id = attrs == null ? 0 : context.getResources().getIdentifier("max_select", "attr", context.getPackageName());
        if (id != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            mSelectedMax = a.getInt(0, -1);
            a.recycle();
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.attach(this);
        rebuild();
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        removeAllViews();
        Iterator<Integer> it = mTagAdapter.mSelected.iterator();
        while (it.hasNext()) {
            int pos = it.next();
            if (pos < 0 || pos >= mTagAdapter.getCount()) {
                it.remove();
            }
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final TagView container = new TagView(getContext());
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            MarginLayoutParams containerParams = lp instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) lp)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            containerParams.width = LayoutParams.WRAP_CONTENT;
            containerParams.height = LayoutParams.WRAP_CONTENT;
            tagView.setDuplicateParentStateEnabled(true);
            container.addView(tagView, new FrameLayout.LayoutParams(
                    lp == null ? LayoutParams.WRAP_CONTENT : lp.width,
                    lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            final int position = i;
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(container, containerParams);
        }
        refreshChecked();
    }

    private void toggle(int position) {
        Set<Integer> selected = mTagAdapter.mSelected;
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (mSelectedMax == 1 && selected.size() == 1) {
            selected.clear();
            selected.add(position);
        } else if (mSelectedMax < 0 || selected.size() < mSelectedMax) {
            selected.add(position);
        } else {
            return;
        }
        selectionChanged();
    }

    void selectionChanged() {
        refreshChecked();
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<Integer>(mTagAdapter.mSelected));
        }
    }

    private void refreshChecked() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView) {
                boolean checked = mTagAdapter.mSelected.contains(i);
                ((TagView) child).setChecked(checked);
                child.setSelected(checked);
            }
        }
    }

    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
        private boolean mChecked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (mChecked != checked) {
                mChecked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return mChecked;
        }

        @Override
        public void toggle() {
            setChecked(!mChecked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] states = super.onCreateDrawableState(extraSpace + 1);
            if (mChecked) {
                mergeDrawableStates(states, CHECKED_STATE);
            }
            return states;
        }
    }
}

// Stand-in for the DropDownMenu library (com.jayfang.dropdownmenu), written from its callers: a
// bar of menu titles, one per column; a tap on a title drops down that column's list in a
// PopupWindow, and picking a row shows it as the column's title and tells the listener.
package com.jayfang.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {
    private static final String TAG = "DropDownMenu";

    private int mMenuCount;
    private int mShowCount = 5;
    private boolean mShowCheck;
    private int mMenuTitleTextSize = 14;
    private int mMenuTitleTextColor = Color.BLACK;
    private int mMenuListTextSize = 14;
    private int mMenuListTextColor = Color.BLACK;
    private int mMenuBackColor = Color.WHITE;
    private int mMenuPressedBackColor = Color.WHITE;
    private int mMenuPressedTitleTextColor = Color.BLACK;
    private int mCheckIcon;
    private int mUpArrow;
    private int mDownArrow;
    private String[] mDefaultMenuTitle;
    private boolean mShowDivider = true;
    private int mMenuListBackColor = Color.WHITE;
    private int mMenuListSelectorRes;
    private int mArrowMarginTitle;
    private boolean mIsDebug;
    private OnMenuSelectedListener mMenuSelectedListener;

    private List<String[]> mMenuItems = new ArrayList<>();
    private final List<TextView> mTitles = new ArrayList<>();
    private int[] mSelectedRows = new int[0];
    private PopupWindow mPopupWindow;
    private int mOpenColumn = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setmMenuCount(int menuCount) { mMenuCount = menuCount; }

    public void setmShowCount(int showCount) { mShowCount = showCount; }

    public void setShowCheck(boolean showCheck) { mShowCheck = showCheck; }

    public void setmMenuTitleTextSize(int textSize) { mMenuTitleTextSize = textSize; }

    public void setmMenuTitleTextColor(int color) { mMenuTitleTextColor = color; }

    public void setmMenuListTextSize(int textSize) { mMenuListTextSize = textSize; }

    public void setmMenuListTextColor(int color) { mMenuListTextColor = color; }

    public void setmMenuBackColor(int color) { mMenuBackColor = color; }

    public void setmMenuPressedBackColor(int color) { mMenuPressedBackColor = color; }

    public void setmMenuPressedTitleTextColor(int color) { mMenuPressedTitleTextColor = color; }

    public void setmCheckIcon(int drawableRes) { mCheckIcon = drawableRes; }

    public void setmUpArrow(int drawableRes) { mUpArrow = drawableRes; }

    public void setmDownArrow(int drawableRes) { mDownArrow = drawableRes; }

    public void setDefaultMenuTitle(String[] titles) { mDefaultMenuTitle = titles; }

    public void setShowDivider(boolean showDivider) { mShowDivider = showDivider; }

    public void setmMenuListBackColor(int color) { mMenuListBackColor = color; }

    public void setmMenuListSelectorRes(int selectorRes) { mMenuListSelectorRes = selectorRes; }

    /** Space between a title's text and its arrow, in pixels. */
    public void setmArrowMarginTitle(int margin) { mArrowMarginTitle = margin; }

    public void setMenuSelectedListener(OnMenuSelectedListener listener) { mMenuSelectedListener = listener; }

    public void setIsDebug(boolean isDebug) { mIsDebug = isDebug; }

    /** One array of row texts per column; builds the title bar with the settings made so far. */
    public void setmMenuItems(List<String[]> menuItems) {
        mMenuItems = menuItems == null ? new ArrayList<String[]>() : menuItems;
        int count = mMenuCount > 0 ? Math.min(mMenuCount, mMenuItems.size()) : mMenuItems.size();
        dismiss();
        removeAllViews();
        mTitles.clear();
        mSelectedRows = new int[count];
        for (int i = 0; i < count; i++) {
            final int column = i;
            if (i > 0 && mShowDivider) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0xFFDDDDDD);
                LayoutParams lp = new LayoutParams(1, LayoutParams.MATCH_PARENT);
                lp.topMargin = lp.bottomMargin = dp(8);
                addView(divider, lp);
            }
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMenuTitleTextSize);
            title.setCompoundDrawablePadding(mArrowMarginTitle);
            boolean hasDefault = mDefaultMenuTitle != null && i < mDefaultMenuTitle.length;
            String[] rows = mMenuItems.get(i);
            title.setText(hasDefault ? mDefaultMenuTitle[i] : (rows.length > 0 ? rows[0] : ""));
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean wasOpen = mOpenColumn == column;
                    dismiss();
                    if (!wasOpen) {
                        open(column);
                    }
                }
            });
            mTitles.add(title);
            styleTitle(i, false);
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        log("menu built with " + count + " columns");
    }

    private void styleTitle(int column, boolean open) {
        TextView title = mTitles.get(column);
        title.setBackgroundColor(open ? mMenuPressedBackColor : mMenuBackColor);
        title.setTextColor(open ? mMenuPressedTitleTextColor : mMenuTitleTextColor);
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, open ? mUpArrow : mDownArrow, 0);
    }

    private void open(final int column) {
        final String[] rows = mMenuItems.get(column);
        final int rowHeight = dp(44);
        final ListView listView = new ListView(getContext());
        listView.setBackgroundColor(mMenuListBackColor);
        if (mMenuListSelectorRes != 0) {
            listView.setSelector(mMenuListSelectorRes);
        }
        if (!mShowDivider) {
            listView.setDivider(null);
            listView.setDividerHeight(0);
        }
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return rows.length;
            }

            @Override
            public Object getItem(int position) {
                return rows[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                row.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(16), 0, dp(16), 0);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMenuListTextSize);
                row.setTextColor(mMenuListTextColor);
                row.setText(rows[position]);
                boolean checked = mShowCheck && mSelectedRows[column] == position;
                row.setCompoundDrawablesWithIntrinsicBounds(0, 0, checked ? mCheckIcon : 0, 0);
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectedRows[column] = position;
                mTitles.get(column).setText(rows[position]);
                dismiss();
                log("select " + column + " column and " + position + " row");
                if (mMenuSelectedListener != null) {
                    mMenuSelectedListener.onSelected(listView, position, column);
                }
            }
        });
        int visibleRows = Math.min(rows.length, mShowCount > 0 ? mShowCount : rows.length);
        int height = visibleRows * rowHeight + (mShowDivider ? Math.max(visibleRows - 1, 0) * listView.getDividerHeight() : 0);
        mPopupWindow = new PopupWindow(listView, getWidth() > 0 ? getWidth() : LayoutParams.MATCH_PARENT, height, true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(mMenuListBackColor));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (column < mTitles.size()) {
                    styleTitle(column, false);
                }
                if (mOpenColumn == column) {
                    mOpenColumn = -1;
                }
            }
        });
        mOpenColumn = column;
        styleTitle(column, true);
        mPopupWindow.showAsDropDown(this);
    }

    private void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
        mOpenColumn = -1;
    }

    private void log(String message) {
        if (mIsDebug) {
            Log.i(TAG, message);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}

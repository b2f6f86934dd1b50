package com.jc.xyk.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.jc.xyk.R;

import butterknife.ButterKnife;

/**
 * Base of the old-style screens: sets the layout from setLayoutId() and binds the @BindView
 * fields before the subclass's onCreate goes on.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Free for a subclass to record whether its last request succeeded.
     */
    protected boolean NETWORK_SUCCESS = false;

    protected abstract int setLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
    }

    protected void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A new "no data" view on each call, for a list adapter's empty view.
     */
    public View getRecyleViewEmptyView() {
        return getLayoutInflater().inflate(R.layout.empty_layout, null);
    }

    public int obtainColor(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /**
     * Sizes a grid to show the given number of rows in full, measured from its first cell.
     */
    public static void setGridViewHeightByChildren(GridView gridView, int rows) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        View item = adapter.getView(0, null, gridView);
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = item.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1)
                + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }
}

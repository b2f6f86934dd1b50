// Stand-in for the DropDownMenu library (com.jayfang.dropdownmenu), written from its callers:
// told which row of which menu column was picked.
package com.jayfang.dropdownmenu;

import android.view.View;

public interface OnMenuSelectedListener {
    void onSelected(View listview, int RowIndex, int ColumnIndex);
}

/*
 * Interface that extends View.OnClickListener and redeclares onClick without adding members.
 */
package com.jc.model_common.helper;

import android.view.View;

public interface Presenter extends View.OnClickListener{

    @Override
    void onClick(View v);

}

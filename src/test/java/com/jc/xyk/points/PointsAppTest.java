package com.jc.xyk.points;

import android.view.View;

import com.jc.xyk.AppTest;
import com.jc.xyk.R;

import java.util.Arrays;

/** Area F: helpers for the Points tab and the screens it opens. */
abstract class PointsAppTest extends AppTest {
    static final String ME = "1", OTHER = "602";

    /** Taps the icon of the grid cell labelled `label`, where the cell takes its taps. */
    protected void tapCell(String label) {
        ((View) app.find(label).getParent()).findViewById(R.id.img_item).performClick();
        app.settle();
    }

    /** Starts a screen by its Intent, or with words through its static entry (from a shown screen). */
    protected void open(Class<?> screen, String... words) {
        if (words.length > 0 && app.top() == null) app.launch();
        app.start(screen.getName(), words.length == 0 ? null : Arrays.asList(words)).waitIdle();
    }

    /** The backend's balance of a user. */
    protected int points(String userid) {
        return backend.find("users", "userid", userid).get("point").getAsInt();
    }
}

// Stand-in for the JDAddressSelector library (chihane.jdaddressselector), written from its
// callers: a dialog at the bottom of the screen where the user picks a province, then one of its
// cities, counties and streets in turn, from the address data shipped in the app's assets
// (jdaddressselector_address.json). A tab row shows the levels picked so far; tapping one goes
// back to that level. When the last level is picked (or a level has nothing under it) the
// listener is told.
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public class BottomDialog extends Dialog {
    private static final String DATA_FILE = "jdaddressselector_address.json";
    /** The key under which each level of the data file lists the next level. */
    private static final String[] CHILDREN = {"provinces", "cities", "counties", "streets"};
    private static final int COLOR_PICKED = 0xFFE4393C;

    private OnAddressSelectedListener listener;
    private final JSONObject[] picked = new JSONObject[CHILDREN.length];
    private final TextView[] tabs = new TextView[CHILDREN.length];
    private JSONArray root;
    private JSONArray shown;
    private int level;
    private ListView listView;

    public BottomDialog(Context context) {
        super(context);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        root = readData(getContext()).optJSONArray(CHILDREN[0]);
        Context context = getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            TextView tab = new TextView(context);
            tab.setPadding(dp(12), dp(12), dp(12), dp(12));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setSingleLine(true);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
            tabs[i] = tab;
            tabRow.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        content.addView(tabRow);
        View line = new View(context);
        line.setBackgroundColor(0xFFDDDDDD);
        content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        listView = new ListView(context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(position);
            }
        });
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(content);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dp(360));
        }
        showLevel(0);
    }

    /** Lists the choices of one level: the children of the item picked one level up. */
    private void showLevel(int newLevel) {
        JSONArray items = newLevel == 0 ? root : picked[newLevel - 1].optJSONArray(CHILDREN[newLevel]);
        level = newLevel;
        shown = items == null ? new JSONArray() : items;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < shown.length(); i++) {
            names.add(shown.optJSONObject(i).optString("name"));
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setVisibility(i <= level ? View.VISIBLE : View.GONE);
            tabs[i].setText(picked[i] != null ? picked[i].optString("name") : "请选择");
            tabs[i].setTextColor(i == level ? COLOR_PICKED : Color.BLACK);
        }
    }

    private void pick(int position) {
        picked[level] = shown.optJSONObject(position);
        for (int i = level + 1; i < picked.length; i++) {
            picked[i] = null;
        }
        JSONArray next = level + 1 < CHILDREN.length ? picked[level].optJSONArray(CHILDREN[level + 1]) : null;
        if (next != null && next.length() > 0) {
            showLevel(level + 1);
        } else {
            showLevel(level);
            if (listener != null) {
                listener.onAddressSelected(province(), city(), county(), street());
            }
        }
    }

    private Province province() {
        if (picked[0] == null) return null;
        Province province = new Province();
        province.name = picked[0].optString("name");
        return province;
    }

    private City city() {
        if (picked[1] == null) return null;
        City city = new City();
        city.name = picked[1].optString("name");
        return city;
    }

    private County county() {
        if (picked[2] == null) return null;
        County county = new County();
        county.name = picked[2].optString("name");
        return county;
    }

    private Street street() {
        if (picked[3] == null) return null;
        Street street = new Street();
        street.name = picked[3].optString("name");
        return street;
    }

    private static JSONObject readData(Context context) {
        try (InputStream in = context.getAssets().open(DATA_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read address data " + DATA_FILE, e);
        }
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }
}

/*
 * Fetches the game categories once when the screen is built and keeps their ids and names in two
 * parallel lists. The names are shown in a plain list, and tapping a row opens
 * GameCategoryActivity with that row's name and id. The handler rebuilds both lists from each
 * reply, so index i of names pairs with index i of ids and with list position i. An empty result,
 * an unreadable result and a network error each replace the list with the error layout and a
 * message.
 */
package com.ixtemex.guild.activity.four;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtemex.Tools.Utils;
import com.ixtemex.guild.R;
import com.ixtemex.guild.base.BaseFragmentActivity;

import http.HttpCom;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 游戏分类：点一个分类打开该分类的游戏列表
 */
public class ClassificationActivit extends BaseFragmentActivity {

    private ImageView tou;
    private RelativeLayout back;
    private TextView title;
    private ListView listView;
    private RelativeLayout errorLayout;
    private TextView errorText;

    /**
     * Kept parallel to names. Both lists have the same length and order and are filled and cleared
     * together.
     */
    private List<String> ids = new ArrayList<>();
    private List<String> names = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_classification);
        tou = (ImageView) findViewById(R.id.tou);
        back = (RelativeLayout) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.classification_list);
        errorLayout = (RelativeLayout) findViewById(R.id.error_layout);
        errorText = (TextView) findViewById(R.id.error_text);
        Utils.initActionBarPosition(this, tou);
        title.setText("游戏分类");
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ClassificationActivit.this, GameCategoryActivity.class);
                intent.putExtra("name", names.get(position));
                // position indexes both lists directly because the adapter is built over names in
                // the same order.
                intent.putExtra("id", ids.get(position));
                startActivity(intent);
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("version", "1");
        HttpCom.POST(handler, "https://api.example/app.php/Game/get_game_type", map, false);
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Clearing first makes a repeated reply replace the lists instead of appending
                    // to them.
                    ids.clear();
                    names.clear();
                    try {
                        JSONObject jsonObject = new JSONObject(msg.obj.toString());
                        // A code other than 200 leaves both lists empty, which leads to the
                        // empty-state branch below.
                        if (jsonObject.getInt("code") == 200) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject type = data.getJSONObject(i);
                                ids.add(type.getString("id"));
                                names.add(type.getString("type_name"));
                            }
                        }
                    } catch (Exception e) {
                        // If parsing fails part way, for example a missing type_name after its id
                        // was already added, clearing both lists keeps them the same length.
                        ids.clear();
                        names.clear();
                    }
                    // Empty covers no categories, a non-200 code and a parse failure. All three
                    // show 暂无分类.
                    if (names.isEmpty()) {
                        listView.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText("暂无分类");
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        // simple_list_item_1 shows each name in a single TextView.
                        listView.setAdapter(new ArrayAdapter<>(ClassificationActivit.this,
                                android.R.layout.simple_list_item_1, names));
                    }
                    break;
                case 2:
                    // On a network failure the lists keep their earlier contents but are hidden.
                    listView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };
}

/*
 * Lets a manager build a list of up to five task sub-item names and return it to the caller.
 * initData seeds the shared itemList from the launching intent's "data" extra and binds
 * TaskItemAdapter to it. The add button, the per-row popup and its delete and rename dialogs all
 * change that same list and then call notifyDataSetChanged. The title bar's confirm action returns
 * the list under "data" with result code 33 and finishes, but only when the list is not empty.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.TaskItemAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.utils.ManagerPopUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.app.tutwo.shoppingguide.widget.dialog.AlertInputDialog;

import java.util.ArrayList;

public class AddItemActivity extends BaseActivity implements TaskItemAdapter.OnEditListenter {

    @BindView(R.id.listItem)
    ListView listItem;
    @BindView(R.id.title)
    TitleBar mTitle;

    private TextView rightText;
    /**
     * Backing list shared by the adapter and every edit path; it is also the object put into the
     * result intent.
     */
    private ArrayList<String> itemList = new ArrayList<>();
    private TaskItemAdapter itemAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_item_layout;
    }

    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitle("添加任务子项");
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The returned view is kept so its color and size can be set after the action is added.
        rightText = (TextView) mTitle.addAction(new TitleBar.TextAction("确定") {
            @Override
            public void performAction(View view) {
                // An empty list is refused with a toast and the activity stays open, so this
                // action never returns an empty list.
                if (itemList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("data", itemList);
                    setResult(33, intent);
                    finish();
                } else {
                    SimpleToast.show(AddItemActivity.this, "请至少新建一个子项");
                }
            }
        });
        rightText.setTextColor(ContextCompat.getColor(this, R.color.work_blue_bg_color));
        rightText.setTextSize(14);
    }

    @OnClick({R.id.llAdd})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llAdd:
                // The cap is checked when the dialog is opened: with 4 items the dialog opens and
                // a fifth can be added; with 5 items the toast shows instead.
                if (itemList.size() < 5) {
                    addFile();
                } else {
                    SimpleToast.show(this, "最多只能添加5个子项");
                }
                break;
        }
    }

    /**
     * 添加子项
     */
    private void addFile() {
        // The name is added through the dialog callback, not through the button listeners, which
        // are left empty.
        new AlertInputDialog(this).builder()
                .setTitle("添加任务子项")
                .setCallBack(new AlertInputDialog.OnAddGroupListenter() {
                    @Override
                    public void setResult(String groupName) {
                        itemList.add(groupName);
                        itemAdapter.notifyDataSetChanged();
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    @Override
    protected void initData() {
        // The caller must supply the "data" extra, because addAll on a null list would throw.
        // Clearing first keeps the list from doubling if initData runs again.
        ArrayList<String> data = getIntent().getStringArrayListExtra("data");
        itemList.clear();
        itemList.addAll(data);
        listItem.setDividerHeight(0);
        itemAdapter = new TaskItemAdapter(this, itemList);
        itemAdapter.setEditListenter(this);
        listItem.setAdapter(itemAdapter);
    }

    @Override
    public void onItmeClick(int postion) {
        // postion is captured in the popup callback and used unchanged by whichever dialog the
        // popup opens.
        ManagerPopUtils.showEditTagPop(this, new ManagerPopUtils.OnPopWindowClickListener() {
            @Override
            public void onPopWindowClickListener(View view) {
                showView(view, postion);
            }
        });
    }

    private void showView(View view, int postion) {
        switch (view.getId()) {
            case R.id.llDelete:
                new AlertDialog(this).builder().setTitle("删除子项")
                        .setMsg("确定要删除该子项？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes by index, so the rows after it shift up by one.
                                itemList.remove(postion);
                                itemAdapter.notifyDataSetChanged();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
                break;
            case R.id.llRename:
                new AlertInputDialog(this).builder()
                        .setTitle("编辑文件夹")
                        .setDefaultName(itemList.get(postion))
                        .setCallBack(new AlertInputDialog.OnAddGroupListenter() {
                            @Override
                            public void setResult(String groupName) {
                                // Replaces in place: for [a, b, c], renaming index 1 to x first
                                // removes b, giving [a, c], then inserts at 1, giving [a, x, c],
                                // so the order is kept.
                                itemList.remove(postion);
                                itemList.add(postion, groupName);
                                itemAdapter.notifyDataSetChanged();
                            }
                        })
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
        }
    }
}

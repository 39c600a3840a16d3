/*
 * Builds a form for creating a store-inspection issue report: a shop, a title, an inspection time,
 * a deadline, and a list of issue entries, each with text and up to nine images. The entries live
 * in spectionList, and addLayout rebuilds one inflated row per entry while keeping adapterList
 * index-aligned with it, so that curAddPostion can route picker results to the right row.
 * Publishing first validates the form. An Rx chain then turns each entry into an InspectAfBean
 * through getExchange, uploads its images if it has any, builds CheckItemBean items and sends them
 * all in a single ManagerRequest call. On success it posts an RxBus event and closes the screen,
 * and isRequest blocks a second publish while one is pending.
 */
package com.app.tutwo.shoppingguide.ui.manager;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.GridImageListAdapter;
import com.app.tutwo.shoppingguide.base.BaseActivity;
import com.app.tutwo.shoppingguide.bean.CheckCombineBean;
import com.app.tutwo.shoppingguide.bean.InspectAfBean;
import com.app.tutwo.shoppingguide.bean.InspectBean;
import com.app.tutwo.shoppingguide.bean.UploadImageResponse;
import com.app.tutwo.shoppingguide.entity.manager.CheckItemBean;
import com.app.tutwo.shoppingguide.manger.entity.TempShopBean;
import com.app.tutwo.shoppingguide.net.request.BaseSubscriber;
import com.app.tutwo.shoppingguide.net.request.ManagerRequest;
import com.app.tutwo.shoppingguide.net.request.MyRequest;
import com.app.tutwo.shoppingguide.utils.DateFormatUtils;
import com.app.tutwo.shoppingguide.utils.PictureOptions;
import com.app.tutwo.shoppingguide.utils.RxBusUtils;
import com.app.tutwo.shoppingguide.utils.SimpleToast;
import com.app.tutwo.shoppingguide.utils.StringTools;
import com.app.tutwo.shoppingguide.utils.TitleBar;
import com.app.tutwo.shoppingguide.widget.datepicker.CustomDatePicker;
import com.app.tutwo.shoppingguide.widget.dialog.AlertDialog;
import com.blankj.utilcode.util.TimeUtils;
import com.github.ybq.android.spinkit.style.Circle;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.model.PictureConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class InsepctionQsActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleBar mTitle;
    @BindView(R.id.imgShop)
    ImageView imgShop;

    @BindView(R.id.tvShopSelect)
    TextView tvShopSelect;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.etQsTitle)
    EditText etQsTitle;
    @BindView(R.id.tvInspectTime)
    TextView tvInspectTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    /**
     * Shop id as a string, taken either from the launching intent's "shopId" extra or from the
     * shop picker result, and passed unchanged to the publish request.
     */
    private String shopIdList;

    /**
     * Index into both spectionList and adapterList of the row whose add-picture button was tapped
     * last; resultCallback and onActivityResult write picked media to this index.
     */
    private int curAddPostion = 0;
    private static final int REQ_SHOP = 222;

    private TempShopBean shopBean;

    /**
     * Epoch milliseconds parsed from the two pickers; each stays 0 until its picker returns a
     * time.
     */
    private long checkDatmill;
    private long delinemill;
    private CustomDatePicker checkDate;
    private CustomDatePicker completeDate;
    /**
     * Used only to format the current time as the picker's starting value when a field is empty;
     * its pattern matches the picker's range strings.
     */
    private SimpleDateFormat sdf;

    /**
     * Sets up the title bar: the back icon finishes with a slide-out animation, and the text
     * action starts publishing only when no publish is already in flight.
     */
    @Override
    protected void initWidget() {
        mTitle.setLeftImageResource(R.mipmap.left_black);
        mTitle.setTitleColor(Color.rgb(21, 24, 26));
        mTitle.setDividerColor(Color.parseColor("#E5E9EB"));
        mTitle.setTitleSize(17);
        mTitle.setImmersive(true);
        mTitle.setTitle("新建巡店问题");
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.right_out);
            }
        });
        mTitle.setActionTextColor(Color.parseColor("#2c99ec"));
        mTitle.setActionTextSize(16);
        mTitle.addAction(new TitleBar.TextAction("发布") {
            @Override
            public void performAction(View view) {
                if (!isRequest) {
                    isRequest = true;
                    publishCheckQus();
                }
            }
        });
    }

    /**
     * Set before publishCheckQus runs and reset on every validation failure and on a network
     * error; on success it stays set because the activity finishes.
     */
    private boolean isRequest = false;

    /**
     * Checks run in order: shop, title, inspection time, deadline, at least one entry, then each
     * entry's text. The first failure shows a toast, clears isRequest and stops. For example, with
     * three entries where the second is blank, the toast names question 2 and nothing is uploaded.
     */
    private void publishCheckQus() {
        if (tvShopSelect.getText().toString().length() == 0) {
            isRequest = false;
            SimpleToast.show(InsepctionQsActivity.this, "请选择门店");
        } else if (etQsTitle.getText().toString().length() == 0) {
            isRequest = false;
            SimpleToast.show(InsepctionQsActivity.this, "请输入问题标题");
        } else if (tvInspectTime.getText().toString().length() == 0) {
            isRequest = false;
            SimpleToast.show(InsepctionQsActivity.this, "请选择巡店时间");
        } else if (tvEndTime.getText().toString().length() == 0) {
            isRequest = false;
            SimpleToast.show(InsepctionQsActivity.this, "请选择整改时间");
        } else if (spectionList.size() == 0) {
            isRequest = false;
            SimpleToast.show(InsepctionQsActivity.this, "请添加巡店问题");
        } else {
            for (int i = 0; i < spectionList.size(); i++) {
                InspectBean inspectBean = spectionList.get(i);
                if (TextUtils.isEmpty(inspectBean.getContent())) {
                    isRequest = false;
                    SimpleToast.show(InsepctionQsActivity.this, "问题" + (i + 1) + "描述为空");
                    return;
                }
            }
            // BaseSubscriber is given a progress text and a Circle spinner; onNext receives the
            // publish response, notifies listeners on the "checkManager" channel and closes this
            // screen.
            Subscriber<String> callback = new BaseSubscriber<String>(InsepctionQsActivity.this, "正在发布",new Circle()) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    isRequest = false;
                }

                @Override
                public void onNext(String s) {
                    RxBusUtils.get().post("checkManager", "checkList");
                    finish();

                }
            };

            // Each entry becomes an InspectAfBean with compressed image paths. concatMap then
            // subscribes to one entry's upload at a time, and toList waits for every entry before
            // the single publish call.
            Observable.from(spectionList)
                    .flatMap(new Func1<InspectBean, Observable<InspectAfBean>>() {
                        @Override
                        public Observable<InspectAfBean> call(InspectBean inspectBean1) {
                            return getExchange(inspectBean1);
                        }
                    })
                    .concatMap(new Func1<InspectAfBean, Observable<CheckCombineBean>>() {
                        @Override
                        public Observable<CheckCombineBean> call(InspectAfBean inspectAfBean) {
                            Observable<InspectAfBean> afBodyObservable = Observable.just(inspectAfBean);
                            Observable<CheckCombineBean> locaObserab;
                            // An entry with images is zipped with its upload response, so the
                            // CheckCombineBean is emitted only once the upload returns.
                            if (inspectAfBean.getMediaList().size() > 0) {
                                Observable<UploadImageResponse> uploadObservable = new MyRequest().taskUpLoadImages(Appcontext.getUser_2().getToken(), inspectAfBean.getMediaList(), "https://officeapi.example/photo/put");
                                locaObserab = Observable.zip(afBodyObservable, uploadObservable, new Func2<InspectAfBean, UploadImageResponse, CheckCombineBean>() {
                                    @Override
                                    public CheckCombineBean call(InspectAfBean InspectAfBean, UploadImageResponse uploadImageResponse) {
                                        return new CheckCombineBean(InspectAfBean,uploadImageResponse);
                                    }
                                });
                            } else {
                                // An entry without images gets an empty UploadImageResponse, so
                                // the next step can call getImgUrl the same way for both cases.
                                locaObserab = Observable.just(new CheckCombineBean(inspectAfBean, new UploadImageResponse()));
                            }

                            return locaObserab;

                        }
                    })
                    .flatMap(new Func1<CheckCombineBean, Observable<CheckItemBean>>() {
                        @Override
                        public Observable<CheckItemBean> call(CheckCombineBean checkCombineBean) {
                            // Each item carries an empty first argument, the entry text and the
                            // uploaded image URLs joined by StringTools.listToString.
                            return Observable.just(new CheckItemBean("",checkCombineBean.getInspectAfBean().getContent(), StringTools.listToString(checkCombineBean.getUploadImageResponse().getImgUrl())));
                        }
                    })
                    .toList()
                    .flatMap(new Func1<List<CheckItemBean>, Observable<String>>() {
                        @Override
                        public Observable<String> call(List<CheckItemBean> checkItemBeans) {
                             // The title, both times in milliseconds, the shop id, every built
                             // item and the entry count go out in one request.
                             return      new ManagerRequest().publishCheckQus(InsepctionQsActivity.this, etQsTitle.getText().toString(), checkDatmill, delinemill, shopIdList, checkItemBeans, spectionList.size());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
        }
    }

    /**
     * Maps each LocalMedia to its compressed path, collects the paths into a list and wraps them
     * with the entry text. For example, two photos give an InspectAfBean with two path strings. A
     * null or empty media list skips mapping and yields an empty path list.
     */
    private Observable<InspectAfBean> getExchange(final InspectBean inspectBean) {
        List<LocalMedia> urlList = inspectBean.getMediaList();
        if (urlList != null && urlList.size() > 0) {
            return Observable.from(urlList)
                    .flatMap(new Func1<LocalMedia, Observable<String>>() {
                        @Override
                        public Observable<String> call(LocalMedia localMedia) {
                            return Observable.just(localMedia.getCompressPath());
                        }
                    }).toList()
                    .flatMap(new Func1<List<String>, Observable<InspectAfBean>>() {
                        @Override
                        public Observable<InspectAfBean> call(List<String> strings) {
                            return Observable.just(new InspectAfBean(strings, inspectBean.getContent()));
                        }
                    });

        } else {
            return Observable.just(new InspectAfBean(new ArrayList<String>(), inspectBean.getContent()));
        }
    }


    @Override
    protected void initData() {
        super.initData();

        // When launched with a shop name the shop is fixed: its id comes from the "shopId" extra,
        // the selector is disabled and the arrow icon hidden. The filled label also satisfies the
        // shop check in publishCheckQus.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("shopName"))) {
            shopIdList = getIntent().getStringExtra("shopId");
            tvShopSelect.setText(getIntent().getStringExtra("shopName"));
            tvShopSelect.setEnabled(false);
            tvShopSelect.setClickable(false);

            imgShop.setVisibility(View.GONE);
        }

        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
        initDate();
    }

    /**
     * Both pickers show hours and minutes, do not wrap while scrolling, and limit choices to the
     * range between the two given bounds.
     */
    private void initDate() {
        checkDate = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvInspectTime.setText(time);
                // Parsed with DateFormatUtils.getYmdHm, so checkDatmill reflects the same text
                // shown in tvInspectTime.
                checkDatmill = TimeUtils.string2Millis(time, DateFormatUtils.getYmdHm());
            }
        }, "2010-01-01 00:00", "2030-01-01 00:00");
        checkDate.showSpecificTime(true); // 显示时和分
        checkDate.setIsLoop(false); // 不允许循环滚动


        completeDate = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                delinemill = TimeUtils.string2Millis(time, DateFormatUtils.getYmdHm());
                // The deadline must be strictly later than the inspection time. On rejection,
                // delinemill is re-parsed from the label already shown so value and label still
                // agree, and the label keeps its old text. For example, inspection at 10:00 and a
                // chosen deadline of 09:30 on the same day is rejected.
                if (delinemill <= checkDatmill) {
                    delinemill = TimeUtils.string2Millis(tvEndTime.getText().toString(), DateFormatUtils.getYmdHm());
                    SimpleToast.show(InsepctionQsActivity.this,"完成时间不能小于巡店时间");
                } else {
                    tvEndTime.setText(time);
                }
            }
        }, "2010-01-01 00:00", "2030-01-01 00:00");
        completeDate.showSpecificTime(true); // 显示时和分
        completeDate.setIsLoop(false); // 不允许循环滚动
    }


    @OnClick({R.id.llAddQus, R.id.tvEndTime, R.id.tvInspectTime, R.id.tvShopSelect})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llAddQus:
                spectionList.add(new InspectBean());
                addLayout();
                break;
            case R.id.tvEndTime:
                // The deadline picker opens only after an inspection time is set, because its
                // handler compares against checkDatmill.
                if (tvInspectTime.getText().toString().length() == 0) {
                    SimpleToast.show(InsepctionQsActivity.this, "请先选择巡店时间");
                } else {
                    // Reopening a picker starts from the current label text, or from now when the
                    // label is empty.
                    completeDate.show(tvEndTime.getText().toString().equals("") ? sdf.format(new Date()) : tvEndTime.getText().toString());
                }
                break;
            case R.id.tvInspectTime:
                checkDate.show(tvInspectTime.getText().toString().equals("") ? sdf.format(new Date()) : tvInspectTime.getText().toString());
                break;
            case R.id.tvShopSelect:
                // A previously chosen shop is passed along so the picker can show it; the choice
                // comes back in onActivityResult under REQ_SHOP.
                Intent shopIntent = new Intent(this, SelectSingleShopActivity.class);
                if (shopBean != null) {
                    shopIntent.putExtra("shop", shopBean);
                }
                startActivityForResult(shopIntent, REQ_SHOP);
                break;
        }
    }

    /**
     * The entry list is the source of truth; rows are always rebuilt from it and never edited
     * independently.
     */
    private List<InspectBean> spectionList = new ArrayList<>();

    /**
     * Entry i in adapterList is the adapter for row i of spectionList; addLayout clears and
     * refills it on every rebuild.
     */
    private List<GridImageListAdapter> adapterList = new ArrayList<>();

    /**
     * Replaces the current row's images with the selection and stores the same list on the entry
     * so publishing sees it. A null or empty selection leaves both untouched.
     */
    private PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            if (resultList != null && resultList.size() > 0) {
                adapterList.get(curAddPostion).setList(resultList);
                adapterList.get(curAddPostion).notifyDataSetChanged();
                spectionList.get(curAddPostion).setMediaList(resultList);
            }
        }

        @Override
        public void onSelectSuccess(LocalMedia media) {
            //do nothing
        }
    };

    /**
     * Removes every row and rebuilds them from spectionList, so the numbering and the indices
     * captured by the click handlers stay consistent after each add or delete. Typed text survives
     * a rebuild because the watcher writes it into the bean and the rebuild restores it.
     */
    private void addLayout() {
        if (llContent.getChildCount() > 0) {
            llContent.removeAllViews();
        }
        adapterList.clear();

        for (int i = 0; i < spectionList.size(); i++) {
            final InspectBean inspectBean = spectionList.get(i);
            View childView = getLayoutInflater().inflate(R.layout.inspection_qs_layout, null);
            TextView tvQsPos = (TextView) childView.findViewById(R.id.tvQsPos);
            RecyclerView recyclerImage = (RecyclerView) childView.findViewById(R.id.recyclerImage);
            EditText etQuestion = (EditText) childView.findViewById(R.id.etQuestion);

            GridLayoutManager manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
            recyclerImage.setLayoutManager(manager);
            final GridImageListAdapter imgAdapter = new GridImageListAdapter(this);
            imgAdapter.setSelectMax(9);
            adapterList.add(imgAdapter);

            // An entry with no media list gets a fresh empty list for the adapter only; the bean
            // keeps null until resultCallback sets one, and getExchange treats null as no images.
            List<LocalMedia> mediaList = inspectBean.getMediaList() == null ? new ArrayList<LocalMedia>() : inspectBean.getMediaList();
            imgAdapter.setList(mediaList);
            recyclerImage.setAdapter(imgAdapter);
            imgAdapter.setOnItemClickListener(new GridImageListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    PictureConfig.getInstance().externalPicturePreview(InsepctionQsActivity.this, position, imgAdapter.getList());
                }
            });

            // The text is restored before the watcher is attached, so filling the field does not
            // pass through afterTextChanged.
            etQuestion.setText(inspectBean.getContent());

            etQuestion.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    inspectBean.setContent(s.toString());
                }
            });

            // Labels are 1-based, matching the question numbers in the validation toasts.
            tvQsPos.setText("巡店问题" + (i + 1));

            //点击删除
            final int temp = i;
            // The captured index i is used by both the delete and add-picture handlers; it stays
            // correct because any change to spectionList triggers a full rebuild.
            childView.findViewById(R.id.imgDel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog(InsepctionQsActivity.this).builder()
                            .setTitle("删除问题")
                            .setMsg("确定要删除问题？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Deleting by index and then rebuilding renumbers the
                                    // remaining rows, so the next delete uses fresh indices.
                                    spectionList.remove(temp);
                                    addLayout();

                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }
            });

            //添加图片删除
            imgAdapter.setOnAddPickClickListenter(new GridImageListAdapter.onAddPicClickListener() {
                @Override
                public void onAddPicClick(int type, int position) {
                    // The row index is recorded before the picker opens so resultCallback updates
                    // the right row. Type 0 opens the picker with the current images preselected;
                    // type 1 deletes the image at position; any other type is ignored.
                    curAddPostion = temp;
                    switch (type) {
                        case 0:
                            PictureConfig.getInstance().init(PictureOptions.getImageOption(InsepctionQsActivity.this, imgAdapter.getList()))
                                    .openPhoto(InsepctionQsActivity.this, resultCallback);
                            break;
                        case 1:
                            // Edits the list returned by the adapter's getList in place, then
                            // animates only the removed cell.
                            imgAdapter.getList().remove(position);
                            imgAdapter.setList(imgAdapter.getList());
                            imgAdapter.notifyItemRemoved(position);
                            break;
                        default:
                            break;
                    }

                }
            });
            llContent.addView(childView);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request code 6 appends the returned media to the
        // current row's adapter list and refreshes it; the entry's media list is not touched here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 6:
                    if (data != null) {
                        List<LocalMedia> selectMedia = (List<LocalMedia>) data.getSerializableExtra("select_result");
                        if (selectMedia != null && adapterList.size() > 0) {
                            List<LocalMedia> list = adapterList.get(curAddPostion).getList();
                            list.addAll(selectMedia);
                            adapterList.get(curAddPostion).setList(list);
                            adapterList.get(curAddPostion).notifyDataSetChanged();
                        }
                    }
                    break;
                case REQ_SHOP:
                    // The chosen TempShopBean is kept so that reopening the shop picker can pass
                    // it back; its id is stored as a string for publishing.
                    shopBean = (TempShopBean) data.getSerializableExtra("shopBean");
                    tvShopSelect.setText(shopBean.getShopName());
                    shopIdList = "" + shopBean.getShopId();
            }
        }
    }


    /**
     * Supplies the layout that BaseActivity inflates before the bound views and initWidget are
     * used.
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_inspection_question_layout;
    }
}

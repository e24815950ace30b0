/*
 * Shows card details one page per card in a ViewPager so the user can swipe between cards. Three
 * launch paths fill the pages: a single card id with no swiping, a group's card list passed as
 * JSON, or all cards queried from the rolodex manager when neither applies. setupPages turns the
 * card list into the getPosition() values the pager adapter takes and moves to the card that was
 * opened. updateNoteText keeps the text under the pager in step with the page, and button clicks
 * and activity results go to the fragment of the current page.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.component.util.StringUtils;
import com.belrebex.core.db.generator.RolodexInfoEntity;
import com.belrebex.core.util.PrefsManager;
import com.belrebex.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.rolodex.adapter.RolodexInfoAdapter;
import com.belrebex.qoffice.biz.rolodex.fragment.RolodexInfoFragment;
import com.belrebex.qoffice.biz.rolodex.pinyin.RolodexUtils;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RolodexInfoActivity extends SwipeBackActivity {

    /**
     * Set only by launchWithCardId; used as the single page in single mode, and setupPages also
     * moves to a card with this id.
     */
    private String cardId = "";//当前浏览的名片id
    /**
     * Cards the pages are built from, taken from the GROUP_INFO extra or the getRolodexInfos
     * query; setupPages may sort it in place.
     */
    private List<RolodexInfoEntity> infoList;
    private ViewPager viewPager;
    private RolodexInfoAdapter pagerAdapter;
    /**
     * Keys handed to the pager adapter, one per page: the getPosition() value of each card, or
     * just cardId in single mode.
     */
    private List<String> nameList;
    private TextView notesView;
    private RolodexInfoEntity currentInfo;
    /**
     * True when launched with a card id; hides the counter and skips loading any card list.
     */
    private boolean singleMode = false;

    //点击名片进来
    public static void launchWithInfo(Context context, RolodexInfoEntity info) {
        Intent intent = new Intent(context, RolodexInfoActivity.class);
        // The card travels as JSON and is read back in initViews as currentInfo, which picks the
        // page shown first.
        intent.putExtra("INFO", new Gson().toJson(info));
        context.startActivity(intent);
    }

    public static void launchWithGroup(Context context, RolodexInfoEntity info, List<RolodexInfoEntity> infoList) {
        Intent intent = new Intent(context, RolodexInfoActivity.class);
        Gson gson = new Gson();
        // Both the list and the opened card are passed, so the pages are limited to that group's
        // cards.
        intent.putExtra("GROUP_INFO", gson.toJson(infoList));
        intent.putExtra("INFO", gson.toJson(info));
        context.startActivity(intent);
    }

    //直接带着cardId 进来
    public static void launchWithCardId(Context context, String cardId) {
        Intent intent = new Intent(context, RolodexInfoActivity.class);
        intent.putExtra("CARDID", cardId);
        intent.putExtra("SINGLE", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rolodexinfo);

        // Set on every open so that updateNoteText shows the swipe hint once per visit.
        PrefsManager.getInstance().putBooleanSync("NOTEFLAG", true);
        if (getIntent().getStringExtra("GROUP_INFO") != null) {
            String res = getIntent().getStringExtra("GROUP_INFO");
            // The TypeToken keeps the element type for Gson; a raw List type would not yield
            // RolodexInfoEntity items.
            List<RolodexInfoEntity> l = new Gson().fromJson(res, new TypeToken<ArrayList<RolodexInfoEntity>>() {
            }.getType());
            this.infoList = l;
        }

        initBack();
        initViews();
    }


    private void initViews() {
        findViewById(R.id.savelocal).setOnClickListener(this);
        findViewById(com.belrebex.base.R.id.edit).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);

        singleMode = getIntent().getBooleanExtra("SINGLE", false);

        String res = getIntent().getStringExtra("INFO");
        // Null when INFO is absent, as in the card-id launch; setupPages checks for that.
        currentInfo = new Gson().fromJson(res, RolodexInfoEntity.class);
        cardId = getIntent().getStringExtra("CARDID");

        notesView = (TextView) findViewById(R.id.notes);
        ((TextView) findViewById(R.id.tvTitle)).setText(com.belrebex.base.R.string.rolodex_info);
        viewPager = (ViewPager) findViewById(R.id.ar_viewpager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateNoteText();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (singleMode) {//直接带着cardId 不显示切换
            // A single page keyed by cardId; no card list is loaded, so there is no counter to
            // show.
            notesView.setVisibility(View.GONE);
            nameList = new ArrayList<>();
            nameList.add(cardId);
            pagerAdapter = new RolodexInfoAdapter(getSupportFragmentManager(), nameList);
            viewPager.setAdapter(pagerAdapter);

        } else {
            if (infoList != null && infoList.size() > 0) {//从名片分组进来，看着名片和前后滑动
                setupPages();
            } else {//从名片列表页进来，查询所有名片

                // Opened from the full card list: every card is loaded so the user can swipe
                // through all of them; a query error leaves the pager empty.
                mCompositeSubscription.add(ManagerRegistry.getInstance().getRolodexManager().getRolodexInfos()
                        .subscribeWith(new DisposableObserver() {
                            @Override
                            public void onNext(Object o) {
                                List<RolodexInfoEntity> infoList = (List<RolodexInfoEntity>) o;
                                if (infoList != null) {
                                    RolodexInfoActivity.this.infoList = infoList;
                                    setupPages();
                                }
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable t) {

                            }
                        }));
            }
        }
    }

    private void setupPages() {
        // A preference value of 1 sorts the cards by RolodexUtils.getSortLetter of getPhone(), so
        // the page order matches that list order.
        if (PrefsManager.getInstance().getInt("Rolodex_list_type") == 1) { //按首字母排序
            Collections.sort(infoList, new Comparator<RolodexInfoEntity>() {
                @Override
                public int compare(RolodexInfoEntity lhs, RolodexInfoEntity rhs) {
                    String lName = lhs.getPhone();
                    String rName = rhs.getPhone();

                    String lSortL = "#";
                    String rSortL = "#";

                    // If getSortLetter throws, that card keeps "#".
                    try {
                        lSortL = RolodexUtils.getSortLetter(lName);
                    } catch (Exception e) {
                    }

                    try {
                        rSortL = RolodexUtils.getSortLetter(rName);
                    } catch (Exception e) {
                    }

                    // Blank letters sort before any other letter, and two blank ones compare
                    // equal.
                    if (StringUtils.isNullOrBlank(lSortL) && StringUtils.isNullOrBlank(rSortL)) {
                        return 0;
                    } else if (StringUtils.isNullOrBlank(lSortL)) {
                        return -1;
                    } else if (StringUtils.isNullOrBlank(rSortL)) {
                        return 1;
                    }

                    return lSortL.compareTo(rSortL);
                }
            });
        }

        nameList = new ArrayList<>();
        for (int i = 0; i < infoList.size(); i++) {
            String name = infoList.get(i).getPosition();
            nameList.add(name);
        }

        pagerAdapter = new RolodexInfoAdapter(getSupportFragmentManager(), nameList);
        viewPager.setAdapter(pagerAdapter);

        // Moves to the page of the opened card. updateNoteText is called directly for index 0
        // because a fresh adapter already shows page 0, so setCurrentItem(0) fires no
        // onPageSelected.
        if (currentInfo != null) {
            for (int i = 0; i < infoList.size(); i++) {
                if (currentInfo.getPosition().equals(infoList.get(i).getPosition())) {
                    viewPager.setCurrentItem(i);
                    if (i == 0) {
                        updateNoteText();
                    }
                }
            }
        }

        // The card-id path also looks its card up in the loaded list and refreshes the text after
        // moving there.
        if (!StringUtils.isNullOrBlank(cardId)) {//带着名片id 直接进来
            for (int i = 0; i < infoList.size(); i++) {
                if (cardId.equals(infoList.get(i).getPosition())) {
                    viewPager.setCurrentItem(i);
                    updateNoteText();
                    if (i == 0) {
                        updateNoteText();
                    }
                }
            }
        }
    }

    private void updateNoteText() {
        // The first call after opening, with more than one card, shows the swipe hint once and
        // clears the flag; later calls show a 1-based counter, so page index 2 of 5 shows "3/5".
        if (PrefsManager.getInstance().getBooleanWithDefault("NOTEFLAG", false) && infoList != null && infoList.size() > 1) {
            PrefsManager.getInstance().putBooleanSync("NOTEFLAG", false);
            notesView.setVisibility(View.VISIBLE);
            notesView.setText(getString(com.belrebex.base.R.string.left_right_look));
        } else if (singleMode) {
            notesView.setVisibility(View.GONE);
        } else if (viewPager != null && nameList != null && nameList.size() > 0) {
            notesView.setVisibility(View.VISIBLE);
            notesView.setText((1 + viewPager.getCurrentItem()) + "/" + nameList.size());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 for request 100 closes the details screen; any other result goes to the
        // current page's fragment, provided that page exists in the adapter.
        if (requestCode == 100 && resultCode == 200) {
            finish();
        } else if (pagerAdapter != null && viewPager != null && pagerAdapter.getCount() > viewPager.getCurrentItem()) {
            RolodexInfoFragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The three action buttons act on the card in view, so the click is forwarded to the
        // current page's fragment; super.onClick then runs for every click.
        switch (v.getId()) {
            case R.id.savelocal:
            case com.belrebex.base.R.id.edit:
            case R.id.share: {
                if (pagerAdapter == null) {
                    break;
                }
                RolodexInfoFragment fragment = pagerAdapter.getFragment(viewPager.getCurrentItem());
                if (fragment != null) {
                    fragment.onClick(v);
                }
            }
            break;

            default:
                break;
        }
        super.onClick(v);
    }

}

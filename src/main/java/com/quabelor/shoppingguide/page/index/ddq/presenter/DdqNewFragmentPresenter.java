/*
 * Loads the rush-buy rounds and builds the round pager. Each round becomes one
 * IndexDdqNewListFragment page titled with its time and status, and the pager opens on the round
 * currently on sale. The loading layout covers the page until a reply or an error arrives, and on
 * error the retry button calls loadRounds again. The request is held in requests so cancelRequests
 * can drop it.
 */
package com.quabelor.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.quabelor.shoppingguide.model.RushBuyRoundBean;
import com.quabelor.shoppingguide.network.ApiClient;
import com.quabelor.shoppingguide.network.BaseResponse;
import com.quabelor.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.quabelor.shoppingguide.page.index.ddq.IndexDdqView;
import com.quabelor.shoppingguide.util.network.NetErrorUtil;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class DdqNewFragmentPresenter implements DdqPresenter {
    private final IndexDdqView view;
    private final CompositeDisposable requests = new CompositeDisposable();

    public DdqNewFragmentPresenter(IndexDdqView view) {
        this.view = view;
    }

    /**
     * 场次：指示器显示时间和状态，每场一页，选中抢购中的一场
     */
    @Override
    public void loadRounds() {
        // The loading layout is shown on every call, including retries.
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        requests.add(ApiClient.request(ApiClient.create().getRoundList(ApiClient.params(view.getActivity(), "ddq/rounds")),
                new Consumer<BaseResponse<List<RushBuyRoundBean>>>() {
                    @Override
                    public void accept(BaseResponse<List<RushBuyRoundBean>> response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        List<RushBuyRoundBean> rounds = response.getData();
                        // A new adapter is built on every successful load, replacing the pager's
                        // previous pages.
                        FragmentPagerAdapter adapter = new FragmentPagerAdapter(view.getSupportFragmentManager());
                        // Stays 0 when no round has status 1.
                        int current = 0;
                        for (int i = 0; i < rounds.size(); i++) {
                            RushBuyRoundBean round = rounds.get(i);
                            // The status text goes on a second line; for example, time "10:00"
                            // with status 1 gives "10:00\n抢购中". The list index is passed to the
                            // page as well.
                            adapter.addPage(IndexDdqNewListFragment.newInstance(round, i),
                                    round.getRound_show() + "\n" + round.getStatusText());
                            // If several rounds are current, the last one wins.
                            if (round.getStatus() == RushBuyRoundBean.STATUS_CURRENT) {
                                current = i;
                            }
                        }
                        // The adapter and starting page are set before the indicator is bound to
                        // the pager.
                        view.getViewPager().setAdapter(adapter);
                        view.getViewPager().setCurrentItem(current);
                        view.getRecyclerIndicator().setViewPager(view.getViewPager());
                    }
                }, NetErrorUtil.onNetError("DdqNewFragmentPresenter-loadRounds", null, view.getLoadingLayout(),
                        view.getErrorReloadLayout(), view.getErrorReloadButton(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadRounds();
                            }
                        })));
    }

    @Override
    public void cancelRequests() {
        requests.clear();
    }
}

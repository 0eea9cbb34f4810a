/*
 * Lists the withdrawal orders under three tabs, each backed by a copied list: all at index 0, in
 * review at 1 and completed at 2. onCreate shows OrderManager's cached lists at once and records a
 * signature of the cached full list. It then asks OrderManager for fresh lists under a spinner
 * and, when they arrive, marks the page changed if the full list's signature differs. Switching
 * tabs only moves tabIndex and redraws, because the adapter always reads the selected list through
 * shown(). When the page finishes with changed set, the callback from the last start receives
 * dataUpdate once.
 */
package com.hjq.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.bean.OrderBean;
import com.hjq.http.R;
import com.hjq.model.OrderManager;
import com.hjq.ui.widget.loadingdialog.MProgressDialog;
import com.hjq.util.Utils;

import java.util.ArrayList;
import java.util.List;

import app.withdraw.binding.WithdrawHistoryItemBinding;
import device.identity.ApiParams;
import kotlin.Unit;

/**
 * The user's withdrawal orders in three tabs: all, in review and completed. A row opens the
 * order's detail page; its copy icon copies the order id.
 */
public class WithdrawPageHistoryActivity extends AppCompatActivity {

    /** Told when the page closes after the orders changed while it was open. */
    public interface HistoryCallback {
        /**
         * Called at most once per close, and only when the fresh full order list differed from the
         * cached one.
         */
        void dataUpdate();
    }

    private static final String EXTRA_TAB = "tabIndex";
    /** Intents can't carry a callback, so the one of the last start is kept here. */
    private static HistoryCallback callback;

    /**
     * Any tabIndex outside 0 to 2 is clamped in onCreate; the callback replaces any earlier one.
     */
    public static void startActivity(Context context, int tabIndex, HistoryCallback historyCallback) {
        callback = historyCallback;
        Intent intent = new Intent(context, WithdrawPageHistoryActivity.class);
        intent.putExtra(EXTRA_TAB, tabIndex);
        // Android needs NEW_TASK to start an activity from a context that is not an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Three lists in tab order, rebuilt by setPages on each load.
     */
    private final List<List<OrderBean>> pages = new ArrayList<>();
    private TextView[] tabs;
    private TextView emptyText;
    private RecyclerView.Adapter<RowHolder> adapter;
    private int tabIndex;
    /**
     * Signature of the cached full list, taken when the page opens and compared with the fresh
     * one.
     */
    private String openedWith;
    /**
     * True when the fresh load changed the full list; cleared once the callback has been told.
     */
    private boolean changed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_withdraw_history);
        // Clamps the extra to a real tab: 5 becomes 2 and -1 becomes 0, so pages.get stays in
        // range.
        tabIndex = Math.max(0, Math.min(2, getIntent().getIntExtra(EXTRA_TAB, 0)));
        tabs = new TextView[]{findViewById(R.id.ui_tab_all), findViewById(R.id.ui_tab_review),
                findViewById(R.id.ui_tab_completed)};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into an effectively final local so that each lambda keeps its own tab index.
            int index = i;
            tabs[i].setOnClickListener(v -> selectTab(index));
        }
        emptyText = findViewById(R.id.ui_history_empty);
        findViewById(R.id.ui_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.ui_history_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter();
        list.setAdapter(adapter);

        // The cached lists show at once; the fresh ones replace them when they arrive.
        openedWith = signature(OrderManager.INSTANCE.getOrderList());
        setPages(OrderManager.INSTANCE.getOrderList(), OrderManager.INSTANCE.getInReviewList(),
                OrderManager.INSTANCE.getCompletedList());
        MProgressDialog.showProgress(this);
        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        OrderManager.INSTANCE.getPageOrderList(this, (all, inReview, completed) -> {
            MProgressDialog.dismissProgress();
            // Only the full list is compared: if one order's state changes, its "id:state;" part
            // changes and changed becomes true, while identical lists leave it false.
            changed = !signature(all).equals(openedWith);
            setPages(all, inReview, completed);
            return Unit.INSTANCE;
        }, null);
    }

    /** Order ids with their states; a change means the withdraw page must reload. */
    private static String signature(List<OrderBean> orders) {
        // Joins the id and state of each order in list order, so an added, removed, reordered or
        // re-stated order changes the string.
        StringBuilder sb = new StringBuilder();
        for (OrderBean order : orders) {
            sb.append(order.getOrderId()).append(':').append(order.getState()).append(';');
        }
        return sb.toString();
    }

    private void setPages(List<OrderBean> all, List<OrderBean> inReview, List<OrderBean> completed) {
        // Copies, because the order manager refills its lists on every load.
        pages.clear();
        pages.add(new ArrayList<>(all));
        pages.add(new ArrayList<>(inReview));
        pages.add(new ArrayList<>(completed));
        // Redraws the current tab so new data shows without changing the user's selection.
        selectTab(tabIndex);
    }

    private void selectTab(int index) {
        tabIndex = index;
        for (int i = 0; i < tabs.length; i++) {
            boolean selected = i == index;
            tabs[i].setTextColor(ContextCompat.getColor(this, selected ? R.color.main2 : R.color.ui_text_second));
            tabs[i].setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        // The adapter reads shown(), so a full refresh is enough to switch lists; the empty label
        // follows the same list.
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(shown().isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The orders of the selected tab. */
    private List<OrderBean> shown() {
        return pages.get(tabIndex);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any way out (back key or back icon) finishes the page.
        if (isFinishing() && changed && callback != null) {
            changed = false;
            callback.dataUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the spinner if the page goes away before the fresh lists arrive.
        MProgressDialog.dismissProgress();
        super.onDestroy();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final WithdrawHistoryItemBinding binding;

        RowHolder(WithdrawHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private class HistoryAdapter extends RecyclerView.Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(WithdrawHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // Listeners are set again on every bind; otherwise a recycled holder would act on the
            // order it showed before.
            OrderBean order = shown().get(position);
            WithdrawHistoryItemBinding row = holder.binding;
            Utils.setChannelIcon(row.channelIcon, order.getChannel());
            row.orderId.setText(order.getOrderId());
            row.orderMoney.setText(Utils.formatMoney(order.getCurrencyCode(), order.getMoneyNumber()));
            row.orderState.setText(order.getOrderState().getStrId());
            row.orderState.setTextColor(order.getOrderState().getColor());
            // The time is shown as its raw value, with no date formatting.
            row.orderTime.setText(String.valueOf(order.getTime()));
            row.copyOrderId.setOnClickListener(v ->
                    ApiParams.copyToClipboard(WithdrawPageHistoryActivity.this, order.getOrderId()));
            // The row and its arrow share one listener that opens this order's detail page.
            View.OnClickListener open = v -> WithDrawInfoActivity.startActivityByInfo(WithdrawPageHistoryActivity.this, order);
            row.getRoot().setOnClickListener(open);
            row.next.setOnClickListener(open);
        }

        @Override
        public int getItemCount() {
            return shown().size();
        }
    }
}

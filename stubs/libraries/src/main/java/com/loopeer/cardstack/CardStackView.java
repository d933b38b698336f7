// Stands in for loopeer's CardStackView (com.loopeer.cardstack), which no reachable registry serves.
package com.loopeer.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out one card per adapter item, each lower than the one before by a fixed offset, so the
 * last card lies on top. Tapping a card expands it: it moves to the top and the others gather
 * under it; tapping any card while one is expanded collapses the stack again. Drags scroll a stack
 * that is taller than the view.
 */
public class CardStackView extends ViewGroup {

    public interface ItemExpendListener {
        void onItemExpend(boolean expend);
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /** Called when this card is expanded (true) or collapsed again (false). */
        public void onItemExpand(boolean b) {
        }
    }

    private static final int STACK_OFFSET_DP = 60;
    private static final int COLLAPSED_OFFSET_DP = 12;

    private final List<ViewHolder> holders = new ArrayList<>();
    private final int stackOffset;
    private final int collapsedOffset;
    private final int touchSlop;
    private StackAdapter<?> adapter;
    private ItemExpendListener itemExpendListener;
    private int expandedPosition = -1;
    private int contentHeight;
    private float downY;
    private float lastY;
    private boolean dragging;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        stackOffset = Math.round(STACK_OFFSET_DP * density);
        collapsedOffset = Math.round(COLLAPSED_OFFSET_DP * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(StackAdapter<?> adapter) {
        if (this.adapter != null) this.adapter.attach(null);
        this.adapter = adapter;
        adapter.attach(this);
        onDataChanged(false);
    }

    public StackAdapter<?> getAdapter() {
        return adapter;
    }

    public void setItemExpendListener(ItemExpendListener listener) {
        itemExpendListener = listener;
    }

    /**
     * Makes a new card for every item and binds it, as the library does on each data change: a card
     * is never rebound to another item, so what an adapter wired to a card stays with that item.
     */
    void onDataChanged(boolean keepExpanded) {
        int count = adapter.getItemCount();
        if (expandedPosition != -1 && (!keepExpanded || expandedPosition >= count)) {
            expandedPosition = -1;
            if (itemExpendListener != null) itemExpendListener.onItemExpend(false);
        }
        removeAllViews();
        holders.clear();
        for (int position = 0; position < count; position++) {
            ViewHolder holder = adapter.onCreateView(this, 0);
            final ViewHolder clicked = holder;
            holder.itemView.setOnClickListener(v -> onCardClicked(holders.indexOf(clicked)));
            holders.add(holder);
            addView(holder.itemView);
            adapter.bindViewHolder(holder, position);
            if (position == expandedPosition) holder.onItemExpand(true);
        }
        requestLayout();
    }

    /**
     * Cards jump to their new places at the next layout; the library animates the expand and
     * collapse instead.
     */
    private void onCardClicked(int position) {
        if (position < 0) return;
        boolean expand = expandedPosition == -1;
        if (expand) {
            expandedPosition = position;
            holders.get(position).onItemExpand(true);
            scrollTo(0, 0);
        } else {
            holders.get(expandedPosition).onItemExpand(false);
            expandedPosition = -1;
        }
        if (itemExpendListener != null) itemExpendListener.onItemExpend(expand);
        requestLayout();
    }

    /** Tops of the cards in content coordinates, which are also used for measuring. */
    private int[] cardTops() {
        int[] tops = new int[holders.size()];
        if (expandedPosition == -1) {
            for (int i = 0; i < tops.length; i++) tops[i] = getPaddingTop() + i * stackOffset;
        } else {
            tops[expandedPosition] = getPaddingTop();
            int next = getPaddingTop() + cardHeight(holders.get(expandedPosition).itemView);
            for (int i = 0; i < tops.length; i++) {
                if (i == expandedPosition) continue;
                tops[i] = next;
                next += collapsedOffset;
            }
        }
        return tops;
    }

    private int cardHeight(View card) {
        MarginLayoutParams params = (MarginLayoutParams) card.getLayoutParams();
        return params.topMargin + card.getMeasuredHeight() + params.bottomMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (ViewHolder holder : holders) {
            measureChildWithMargins(holder.itemView, widthMeasureSpec, 0, unspecified, 0);
        }
        int[] tops = cardTops();
        contentHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < tops.length; i++) {
            contentHeight = Math.max(contentHeight, tops[i] + cardHeight(holders.get(i).itemView) + getPaddingBottom());
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int[] tops = cardTops();
        for (int i = 0; i < tops.length; i++) {
            View card = holders.get(i).itemView;
            MarginLayoutParams params = (MarginLayoutParams) card.getLayoutParams();
            int left = getPaddingLeft() + params.leftMargin;
            int top = tops[i] + params.topMargin;
            card.layout(left, top, left + card.getMeasuredWidth(), top + card.getMeasuredHeight());
        }
        scrollTo(0, Math.min(getScrollY(), maxScroll()));
    }

    private int maxScroll() {
        return Math.max(0, contentHeight - getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (maxScroll() > 0 && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = event.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && maxScroll() > 0 && Math.abs(event.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    int target = getScrollY() + Math.round(lastY - event.getY());
                    scrollTo(0, Math.max(0, Math.min(target, maxScroll())));
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) params)
                : new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }
}

/*
 * Supplies course rows from a shared FilterListAdapter of PlanStatsItem and keeps a weak reference
 * to each CourseViewHolder it creates. After a(), it listens on the EventBus for PlanStatsItem
 * events and recolors the date labels of the holder whose themeId equals the event item's
 * formatted date. b() unregisters that listener.
 */
package com.dalsaria.health.fitness.ui.myplan.course;

import android.content.Context;
import android.view.ViewGroup;

import com.dalsaria.health.fitness.provider.support.bus.EventBus;
import com.dalsaria.health.fitness.provider.support.bus.EventObservable;
import com.dalsaria.health.fitness.ui.adapter.FilterListAdapter;
import com.dalsaria.health.fitness.ui.myplan.stats.PlanStatsItem;
import com.wangjie.seizerecyclerview.b.d_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CourseAdapter extends d_2 {

    private FilterListAdapter<PlanStatsItem> dataSource;
    /**
     * Weak references let holders be collected; cleared entries are skipped when events arrive.
     */
    List<WeakReference<CourseViewHolder>> holders = new ArrayList<>();
    private EventObservable<PlanStatsItem>    courseSubject;

    public CourseAdapter(Context context, FilterListAdapter<PlanStatsItem> adapter) {
        super(context);
        this.dataSource = adapter;
    }

    @Override
    public com.wangjie.seizerecyclerview.c_2 a(ViewGroup parent) {
        CourseViewHolder holder = new CourseViewHolder(parent, dataSource);
        holders.add(new WeakReference<>(holder));
        return holder;
    }

    private void subscribe() {
        courseSubject = EventBus.getInstance().observe(PlanStatsItem.class);
        courseSubject.asObservable()
                .a(d.a.a.b.a_2.a())
                .d(courseSubject.new EventObserver<PlanStatsItem>() {

                    @Override
                    public void onEvent(PlanStatsItem item) {
                        for (WeakReference<CourseViewHolder> holderRef : holders) {
                            CourseViewHolder holder = holderRef.get();
                            if (holder == null) continue;
                            // Stops after the first live holder whose themeId equals the item's
                            // formatted date, so one event recolors at most one holder.
                            if (item.getModel().getFormattedDate() != null && item.getModel().getFormattedDate().equals(holder.getThemeId())) {
                                holder.updateTextColor(item.isSelected());
                                return;
                            }
                        }
                    }

                });
    }

    @Override
    public void a() {
        super.a();
        subscribe();
    }

    @Override
    public void b() {
        super.b();
        // Uses the subject stored by the last subscribe(), so a() must have run first.
        EventBus.getInstance().unregister(PlanStatsItem.class, courseSubject);
    }
}

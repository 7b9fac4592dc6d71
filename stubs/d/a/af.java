// Stands in for io.reactivex.Scheduler (RxJava 2): a Scheduler that hands all work on to a real one.
package d.a;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Unlike the wrapped scheduler, start() and shutdown() here keep Scheduler's empty bodies and are
 * not forwarded.
 */
public final class af extends Scheduler {

    private final Scheduler scheduler;

    private af(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public static af wrap(Scheduler scheduler) {
        if (scheduler instanceof af) {
            return (af) scheduler;
        }
        return new af(scheduler);
    }

    @Override
    public Worker createWorker() {
        return scheduler.createWorker();
    }

    @Override
    public long now(TimeUnit unit) {
        return scheduler.now(unit);
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        return scheduler.scheduleDirect(run, delay, unit);
    }

    @Override
    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        return scheduler.schedulePeriodicallyDirect(run, initialDelay, period, unit);
    }
}

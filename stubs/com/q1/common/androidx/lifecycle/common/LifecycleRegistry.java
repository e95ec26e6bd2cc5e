// Stand-in for androidx.lifecycle.LifecycleRegistry under the package the SDK imports (see LiveData):
// holds the owner's state and tells observers of each step (event) between the old and new state.
package com.q1.common.androidx.lifecycle.common;

import java.util.ArrayList;
import java.util.List;

public class LifecycleRegistry extends Lifecycle {

    private final LifecycleOwner mOwner;
    private final List<LifecycleEventObserver> mObservers = new ArrayList<>();
    private State mState = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        mOwner = owner;
    }

    @Override
    public void addObserver(LifecycleEventObserver observer) {
        // Only stores the observer; androidx's LifecycleRegistry at once sends a new observer the
        // events up to the current state.
        mObservers.add(observer);
    }

    @Override
    public void removeObserver(LifecycleEventObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return mState;
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    public void setCurrentState(State next) {
        while (mState != next) {
            Event event = mState.compareTo(next) < 0 ? upFrom(mState) : downFrom(mState);
            // From INITIALIZED to DESTROYED this jumps with no event, where androidx throws
            // IllegalStateException.
            if (event == null) {
                mState = next;
                break;
            }
            mState = event.getTargetState();
            for (LifecycleEventObserver observer : new ArrayList<>(mObservers)) {
                observer.onStateChanged(mOwner, event);
            }
        }
    }

    private static Event upFrom(State state) {
        switch (state) {
            case INITIALIZED:
                return Event.ON_CREATE;
            case CREATED:
                return Event.ON_START;
            case STARTED:
                return Event.ON_RESUME;
            default:
                return null;
        }
    }

    private static Event downFrom(State state) {
        switch (state) {
            case CREATED:
                return Event.ON_DESTROY;
            case STARTED:
                return Event.ON_STOP;
            case RESUMED:
                return Event.ON_PAUSE;
            default:
                return null;
        }
    }
}

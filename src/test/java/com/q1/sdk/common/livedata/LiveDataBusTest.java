package com.q1.sdk.common.livedata;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.q1.common.androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveDataBusTest {

    enum Event { EARLY, EMPTY }

    @Test
    public void lateObserverSkipsTheEarlierValueAndGetsLaterOnes() {
        final List<String> got = new ArrayList<>();
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onChanged(String s) {
                got.add(s);
            }
        };
        LiveDataBus.BusMutableLiveData<String> early = LiveDataBus.get().with(Event.EARLY, String.class);
        early.setValue("before");
        early.observeForever(observer);
        early.setValue("after");
        assertEquals(Collections.singletonList("after"), got);

        got.clear();
        LiveDataBus.BusMutableLiveData<String> empty = LiveDataBus.get().with(Event.EMPTY, String.class);
        empty.observeForever(observer);
        empty.setValue("first");
        assertEquals(Collections.singletonList("first"), got);
    }
}

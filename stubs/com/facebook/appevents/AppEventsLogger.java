// Stand-in for Facebook's app event logger (AppEventsLogger): keeps the events and purchases it is given; sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class AppEventsLogger {
    public static final List<LoggedEvent> events = Collections.synchronizedList(new ArrayList<LoggedEvent>());

    private AppEventsLogger() {
    }

    /**
     * The context is ignored in this stub, whereas the Facebook SDK uses it to create the logger.
     */
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        events.add(new LoggedEvent(eventName, null, null, null));
    }

    public void logEvent(String eventName, Bundle parameters) {
        events.add(new LoggedEvent(eventName, null, null, parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        events.add(new LoggedEvent(eventName, valueToSum, null, parameters));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        events.add(new LoggedEvent("fb_mobile_purchase", purchaseAmount.doubleValue(), currency.getCurrencyCode(), parameters));
    }

    public static final class LoggedEvent {
        public final String name;
        public final Double valueToSum;
        public final String currency;
        public final Bundle parameters;

        LoggedEvent(String name, Double valueToSum, String currency, Bundle parameters) {
            this.name = name;
            this.valueToSum = valueToSum;
            this.currency = currency;
            this.parameters = parameters;
        }
    }
}

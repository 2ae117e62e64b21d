/*
 * Mutable response fields, left null or 0 until a caller sets them.
 */
package service;

import android.os.Bundle;

import common.ExpiringToken;

public final class ResponseData {
    public Bundle extras;
    public ExpiringToken[] tokens;
    public int code;
    public SensorConfig config;
}

package com.led.colorful.keyboard.devicespecific;

import static org.junit.Assert.assertEquals;

import com.gardevex.mApp;

import org.junit.Test;

/** mApp picks the newest implementation whose API level the device reaches. */
public class DeviceSpecificTest {

    @Test
    public void theImplementationFollowsTheApiLevel() {
        assertEquals(DeviceSpecificLowest.class, mApp.createDeviceSpecific(10).getClass());
        assertEquals(DeviceSpecificV19.class, mApp.createDeviceSpecific(20).getClass());
        assertEquals(DeviceSpecificV24.class, mApp.createDeviceSpecific(24).getClass());
        assertEquals(24, mApp.createDeviceSpecific(35).getApiLevel());
    }
}

package com.led.colorful.keyboard.devicespecific;

public class DeviceSpecificV11 extends DeviceSpecificLowest {
    @Override
    public int getApiLevel() {
        return 11;
    }
}

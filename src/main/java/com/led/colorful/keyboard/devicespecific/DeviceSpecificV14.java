package com.led.colorful.keyboard.devicespecific;

public class DeviceSpecificV14 extends DeviceSpecificV11 {
    @Override
    public int getApiLevel() {
        return 14;
    }
}

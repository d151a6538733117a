package com.led.colorful.keyboard.devicespecific;

public class DeviceSpecificV16 extends DeviceSpecificV14 {
    @Override
    public int getApiLevel() {
        return 16;
    }
}

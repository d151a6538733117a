package com.led.colorful.keyboard.devicespecific;

public class DeviceSpecificV19 extends DeviceSpecificV16 {
    @Override
    public int getApiLevel() {
        return 19;
    }
}

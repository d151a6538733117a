package com.led.colorful.keyboard.devicespecific;

public class DeviceSpecificLowest implements DeviceSpecific {
    @Override
    public int getApiLevel() {
        return 1;
    }
}

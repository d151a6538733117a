/* Stand-in for Fast Android Networking (not served by any registry here): the calls this code makes, handed on to served OkHttp. */
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}

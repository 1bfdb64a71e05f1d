// Stand-in for the type of f's constructor parameter, which f ignores.
package com.xiaomi.onetrack.d;

public class g {
}

// Stand-in for the mimo ad SDK's request parameters (an ad service).
package com.miui.zeus.mimo.sdk;

public class ADParams {

    public static class Builder {

        public Builder setUpId(String upId) {
            return this;
        }

        public ADParams build() {
            return new ADParams();
        }
    }
}

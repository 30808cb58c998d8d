// Stand-in for Facebook Audience Network's Ad (ad services are not rebuilt here).
package com.facebook.ads;

public interface Ad {
}

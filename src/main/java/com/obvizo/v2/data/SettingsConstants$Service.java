package com.obvizo.v2.data;

public enum SettingsConstants$Service {
    SOUNDCLOUD,
    FLICKR,
    FACEBOOK,
    TWITTER,
    YOUTUBE,
    FACEBOOK_EVENTS,
    PODCAST,
    WMARTICLE,
    LIVERADIO,
    LIVEVIDEO,
    LIVEPLUS,
    TOS_TOS,
    TOS_PRIVACY,
    TOS_REFUND
}

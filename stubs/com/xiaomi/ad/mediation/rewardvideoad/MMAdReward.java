// Stand-in for the ad mediation SDK (not the real service): the reward a watched video earns.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}

/*
 * Warm-up settings with defaults: warmUpPercent 10 and an idle time of five minutes.
 */
package com.e1c.fts.core;

import com.e1c.base.config.SimpleConfig;
import com.e1c.base.time.Duration;

public class FtsIndexWarmUpConfig extends SimpleConfig<FtsIndexWarmUpConfig>
{

	public int warmUpPercent = 10;

	public Duration idleTime = Duration.ofMinutes(5);
}

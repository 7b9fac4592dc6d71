package com.dalsaria.health.fitness.provider.bll.event;

import java.io.Serializable;

/**
 * Posted when the launcher reports a membership change; carries no state.
 */
public class MemberActionEvent implements Serializable {
}

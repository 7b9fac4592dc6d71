/*
 * Exercises the plan and course calls of the signed-in user's API graph against the test server,
 * reading the list back after each change. setUp signs user 21 in at the launcher before taking
 * FitnessApplication's user component, so every provide call runs for that session. host.one waits
 * for a call's single value. host.await gives a test observer for calls that only complete.
 * host.error returns the error a call ends with.
 */
package com.dalsaria.health.fitness.provider.api;

import com.dalsaria.health.fitness.AppHost;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.component.AppComponent;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.CourseBeanInfo;
import com.dalsaria.health.fitness.provider.dal.net.http.entity.Schedule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import standin.launcher.LauncherUserInfoProvider;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;

/**
 * Plans and added courses of a signed-in user, through the plan API classes of the user graph:
 * what is made, added or deleted shows in the next list.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanApisTest {
    private AppHost host;
    private AppComponent apis;

    @Before
    public void setUp() throws Exception {
        host = AppHost.start();
        LauncherUserInfoProvider.signIn(21, "tok-plans");
        apis = FitnessApplication.instance.userComponent;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void madeAddedAndDeletedPlansShowInTheNextList() {
        HashMap<String, String> answers = new HashMap<>();
        answers.put("aim", "1");
        answers.put("level", "2");
        // Making a plan from the answers returns the new plan's id, 203, which then becomes the
        // only entry of the list.
        assertEquals("203", host.one(apis.provideLogger().submitPlanAnswers(answers)));
        assertEquals(Collections.singletonList("203"), myPlans());

        assertEquals(Integer.valueOf(0), host.one(apis.provideTimer().submitPlan("202")).getCode());
        // A submitted plan is listed after the plan made before it, so the order is 203 then 202.
        assertEquals(Arrays.asList("203", "202"), myPlans());

        // The call on 203 answers 0 and takes 203 off the list, leaving only 202.
        assertEquals(Integer.valueOf(0), host.one(apis.provideTimer().getPlanProgress("203")));
        assertEquals(Collections.singletonList("202"), myPlans());
    }

    @Test
    public void addedAndDeletedCoursesShowInMyCourseList() {
        // Adding a course emits no value, only completion, and the course list keeps the order of
        // the adds.
        host.await(apis.provideCache().addPlan("101")).assertNoValues().assertComplete();
        host.await(apis.provideCache().addPlan("103")).assertComplete();
        assertEquals(Arrays.asList("101", "103"), myCourses());

        host.await(apis.provideCache().deletePlan("101")).assertComplete();
        assertEquals(Collections.singletonList("103"), myCourses());
    }

    @Test
    public void makeCallKeepsThePlanLimitErrorAndSwallowsTransportFailures() {
        // These two submitted plans bring the user to the server's plan limit, so the make call
        // below is refused.
        host.one(apis.provideTimer().submitPlan("201"));
        host.one(apis.provideTimer().submitPlan("202"));
        // The make call swallows transport failures, but the server's refusal stays an error with
        // its code: the make-plan screen reads code 3 as "plan limit".
        HashMap<String, String> answers = new HashMap<>();
        answers.put("aim", "1");
        answers.put("level", "2");
        assertEquals(StandInServer.PLAN_LIMIT, host.error(apis.provideLogger().submitPlanAnswers(answers)).getCode());
        // From here the make endpoint answers 500, and the call turns that into an empty
        // completion with no error.
        host.server.failHttp("/v13/make", 500);
        host.await(apis.provideLogger().submitPlanAnswers(answers)).assertNoErrors().assertNoValues().assertComplete();
    }

    /**
     * Collects the ids of the user's plans in the order the schedule lists them.
     */
    private List<String> myPlans() {
        List<String> ids = new ArrayList<>();
        for (Schedule.Plan plan : host.one(apis.provideReport().getSchedule()).getPlanList()) {
            ids.add(plan.getPlanId());
        }
        return ids;
    }

    private List<String> myCourses() {
        List<String> ids = new ArrayList<>();
        for (CourseBeanInfo course : host.one(apis.provideTimer().getMyCourseList()).getItems()) {
            ids.add(course.getId());
        }
        return ids;
    }

}

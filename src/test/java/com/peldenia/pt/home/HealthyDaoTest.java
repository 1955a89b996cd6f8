/*
 * Calls HealthyDao's request methods directly and checks the results against the data StubServer
 * holds: categories, the home page, news, groups, paged article lists and the click counter.
 * rids() reduces a list to its article ids, so a page's contents and order compare as one string.
 * Screens.home() is opened before any call is made.
 */
package com.peldenia.pt.home;

import static org.junit.Assert.assertEquals;

import com.peldenia.pt.Calls;
import com.peldenia.pt.Screens;
import com.peldenia.pt.api.HealthyDao;
import com.peldenia.pt.entities.healthy.HealthyEntity;
import com.peldenia.pt.entities.healthy.HealthyHomeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * HealthyDao's calls against the server stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthyDaoTest {

    /**
     * Keeps the list's order, so the assertions also check the order in which articles are
     * returned.
     */
    private static List<String> rids(List<HealthyEntity> list) {
        List<String> rids = new ArrayList<>();
        for (HealthyEntity entity : list) {
            rids.add(entity.getRid());
        }
        return rids;
    }

    @Test
    public void callsReturnTheServersData() throws Exception {
        StubServer server = Screens.server();
        Screens.home();
        assertEquals("慢病管理", Calls.result(HealthyDao.getcategories()).get(0).getName());
        HealthyHomeEntity home = Calls.result(HealthyDao.homepage());
        assertEquals(2, home.getCategories().size());
        assertEquals(5, home.getList().size());
        assertEquals("社区义诊本周六开始", Calls.result(HealthyDao.getnewlives()).getList().get(0).getTitle());
        assertEquals("运动", Calls.result(HealthyDao.getGroup()).get(1).getName());

        // category 1, type 1, two a page
        assertEquals("[a1, a2]", rids(Calls.result(HealthyDao.listbycategoryid(1, 1, 1, 2)).getList()).toString());
        // Three articles match category 1 and type 1: a1, a2 and a5. At two per page, page 2 holds
        // only the last one.
        assertEquals("[a5]", rids(Calls.result(HealthyDao.listbycategoryid(1, 1, 2, 2)).getList()).toString());
        // the health list's pages count from 0; shown on the home page only, of the group or of all
        assertEquals("[a1, a2, a4]", rids(Calls.result(HealthyDao.healthList(0, 10, "g1"))).toString());
        assertEquals("[a2]", rids(Calls.result(HealthyDao.queryHealthInfoByHomePage(1, 1, "", "1"))).toString());

        Calls.result(HealthyDao.addclicknum("a2"));
        // One call raises a2's clicknum in the server table to 1.
        assertEquals(1, server.find("healthArticles", "rid", "a2").get("clicknum").getAsInt());
        // An unknown id fails with the server's message; no article is created.
        assertEquals("文章不存在", Calls.failure(HealthyDao.addclicknum("a9")));
    }
}

package com.telvario.magic.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvario.base.network.HttpResponse;
import com.telvario.magic.art.entity.InsDetailInfo;
import com.telvario.magic.art.entity.InstitutionDetailItem;
import com.telvario.magic.art.entity.RecommendAgentBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.ArtApiService;
import artitem.CourseListItem;
import artitem.OrgHeaderItem;
import network.JsonRequestBuilder;

import backend.TestSession;

/**
 * The art screens' API, through the facade the screens call, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtApiJobsTest {

    @Before
    public void startBackend() {
        TestSession.start();
    }

    @Test
    public void anInstitutionOpensWithItsHeaderAndCourseRows() {
        HttpResponse<InsDetailInfo> detail = ArtApiService.getInstance()
                .getOrgDetail(new JsonRequestBuilder().put("orgId", "701").build()).blockingFirst();
        assertTrue(detail.isSuccess());
        InsDetailInfo info = detail.getBody();
        assertEquals("星星舞蹈学校", info.orgName);

        // the rows the detail page builds, under the view types its providers declare
        OrgHeaderItem header = new OrgHeaderItem(info);
        assertEquals(InstitutionDetailItem.TYPE_HEADER, header.getItemType());
        assertEquals("701", header.getOrgId());
        assertFalse(new CourseListItem(info.orgId, info.courseList).getCourses().isEmpty());
    }

    @Test
    public void theSearchFindsInstitutions() {
        HttpResponse<RecommendAgentBean> found = ArtApiService.getInstance()
                .searchAgents(new JsonRequestBuilder().put("pageNum", 1).put("pageSize", 10).build()).blockingFirst();
        assertTrue(found.isSuccess());
        assertFalse(found.getBody().orgList.isEmpty());
    }
}

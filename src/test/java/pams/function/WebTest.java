package pams.function;

import com.xdja.pams.bims.service.UserManageService;
import com.xdja.pams.login.entity.Operator;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/** The program's two Spring contexts as web.xml joins them, with MockMvc over the dispatcher's. */
@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextHierarchy({
        @ContextConfiguration("file:src/main/webapp/WEB-INF/applicationContext.xml"),
        @ContextConfiguration("file:src/main/webapp/WEB-INF/spring-mvc.xml")})
public abstract class WebTest {

    @Autowired
    protected WebApplicationContext context;

    @Autowired
    protected UserManageService userManageService;

    protected MockMvc mvc;

    @Before
    public void setUpMvc() {
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
    }

    /** A session signed in as the person with this code (警号), as the sign-in stand-in leaves it. */
    protected MockHttpSession signIn(String code) {
        Operator operator = new Operator();
        operator.setPerson(userManageService.queryPersonByCode(code));
        operator.setLoginIp("127.0.0.1");
        MockHttpSession session = new MockHttpSession();
        session.setAttribute("operator", operator);
        return session;
    }

    /** Performs the request and returns the body, read as UTF-8. */
    protected String body(RequestBuilder request) throws Exception {
        return mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }
}

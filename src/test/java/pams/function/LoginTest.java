package pams.function;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import org.junit.Test;

public class LoginTest extends WebTest {

    @Test
    public void unknownCodeIsRefused() throws Exception {
        assertEquals(403, mvc.perform(get("/login.do").param("code", "nobody")).andReturn().getResponse().getStatus());
    }
}

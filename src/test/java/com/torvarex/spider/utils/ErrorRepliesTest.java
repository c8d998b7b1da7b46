/*
 * Sends requests through MockMvc to TestRoutesController's routes and checks the code and msg
 * fields of the JSON each reply carries. Every route either throws a chosen exception or fails
 * validation.
 */
package com.torvarex.spider.utils;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

/** SpiderExceptionHandler's replies and FluentValidator failures on *Controller beans. */
@SpringBootTest
@AutoConfigureMockMvc
class ErrorRepliesTest {

    @Autowired
    private MockMvc mvc;

    @Test
    void thrownExceptionsBecomeTheHandlersReplies() throws Exception {
        // A NullPointerException gets its own fixed text, not the one used below for an
        // IllegalStateException without a message.
        mvc.perform(get("/test/npe")).andExpect(jsonPath("$.code").value(400)).andExpect(jsonPath("$.msg").value("操作失败"));
        mvc.perform(get("/test/runtime").param("message", "boom"))
                .andExpect(jsonPath("$.code").value(400)).andExpect(jsonPath("$.msg").value("boom"));
        // With no message parameter the exception's message is null, and the reply falls back to a
        // default text.
        mvc.perform(get("/test/runtime")).andExpect(jsonPath("$.msg").value("操作失败，服务遇到异常"));
        // A checked exception answers code 500 and passes its own message through.
        mvc.perform(get("/test/checked"))
                .andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.msg").value("checked failure"));
    }

    @Test
    void failedValidationAnswersTheFirstErrorsMessage() throws Exception {
        // A lone space is blank, so validation fails with 400 and the validator's message; a real
        // name reaches the method and comes back as data.
        mvc.perform(post("/test/validate").param("name", " "))
                .andExpect(jsonPath("$.code").value(400)).andExpect(jsonPath("$.msg").value("name 不能为空"));
        mvc.perform(post("/test/validate").param("name", "spider"))
                .andExpect(jsonPath("$.code").value(200)).andExpect(jsonPath("$.data").value("spider"));
    }
}

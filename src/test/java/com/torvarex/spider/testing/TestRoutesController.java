/*
 * Gives the MVC tests endpoints under /test whose only work is to bind a form, run a
 * FluentValidator check or throw. The exception handling, validation and form binding can then be
 * observed through real requests. The nested forms and the validator exist only to feed these
 * routes.
 */
package com.torvarex.spider.testing;

import com.baidu.unbiz.fluentvalidator.ValidatorContext;
import com.baidu.unbiz.fluentvalidator.ValidatorHandler;
import com.baidu.unbiz.fluentvalidator.annotation.FluentValid;
import com.baidu.unbiz.fluentvalidator.annotation.FluentValidate;
import com.torvarex.spider.annotation.dictionay.DictionaryFormat;
import com.torvarex.spider.base.ResultDTO;

import lombok.Getter;
import lombok.Setter;

import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/** Routes used by the tests only: form binding and routes that throw. */
@RestController
@RequestMapping("test")
public class TestRoutesController {

    @PostMapping("dictionary")
    public ResultDTO<DictionaryForm> dictionary(DictionaryForm form) {
        return ResultDTO.success(form);
    }

    @PostMapping("validate")
    public ResultDTO<String> validate(@FluentValid NamedForm form) {
        return ResultDTO.success(form.getName());
    }

    @GetMapping("npe")
    public ResultDTO<String> npe() {
        throw new NullPointerException();
    }

    @GetMapping("runtime")
    public ResultDTO<String> runtime(String message) {
        throw new IllegalStateException(message);
    }

    @GetMapping("checked")
    public ResultDTO<String> checked() throws Exception {
        // A checked exception, which the handler answers with code 500, unlike the runtime ones,
        // which get 400.
        throw new Exception("checked failure");
    }

    @Getter
    @Setter
    public static class DictionaryForm {
        @DictionaryFormat(message = "未知状态")
        private String status;
        @DictionaryFormat
        private String kind;
    }

    @Getter
    @Setter
    public static class NamedForm {
        @FluentValidate(NotBlankValidator.class)
        private String name;
    }

    @Component
    public static class NotBlankValidator extends ValidatorHandler<String> {
        @Override
        public boolean validate(ValidatorContext context, String value) {
            // hasText rejects null, empty and whitespace-only values, so a single space fails. The
            // message added here becomes the reply's msg.
            if (!StringUtils.hasText(value)) {
                context.addErrorMsg("name 不能为空");
                return false;
            }
            return true;
        }
    }
}

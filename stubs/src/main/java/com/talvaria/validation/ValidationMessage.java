// Stand-in for com.talvaria.validation.ValidationMessage (host platform client framework, not served): plain, only the members the project calls.
package com.talvaria.validation;

public class ValidationMessage {
}

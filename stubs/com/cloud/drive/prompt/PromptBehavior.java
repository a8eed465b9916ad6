// Stands in for the sign-in library's prompt behaviour type (com.cloud.drive.prompt), which the auth classes only pass on.
package com.cloud.drive.prompt;

public enum PromptBehavior {
}

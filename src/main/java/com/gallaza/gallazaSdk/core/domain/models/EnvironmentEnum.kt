/*
 * Six named environments, covering development, freemium, production, testing and demo.
 */
package com.gallaza.gallazaSdk.core.domain.models

enum class EnvironmentEnum {
    DEVELOPMENT,

    FREEMIUM,

    PRODUCTION,
    TESTING,

    DEMO,

    DEMO_MOBILE,

}

/*
 * Checks the token and profile models built by their fromJson factories: DriveToken's drive id
 * choice, validity and clear, AuthToken's two parallel field sets, and UserProfile's VIP flag and
 * traffic limit.
 */
package com.github.ralmelia.spider.merge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenModelsTest {

    @Test
    public void driveTokenDriveIdFallsBackToTheDefault() {
        // The resource id wins unless it is null or the text NO_ID, in which case the default is
        // used. An empty resource id is returned unchanged.
        DriveToken token = DriveToken.fromJson("{default_drive_id:'d',resource_drive_id:'r'}");
        assertEquals("r", token.getDriveId());
        token.setResourceDriveId("NO_ID");
        assertEquals("d", token.getDriveId());
        token.setResourceDriveId(null);
        assertEquals("d", token.getDriveId());
        token.setResourceDriveId("");
        assertEquals("", token.getDriveId());
    }

    @Test
    public void driveTokenValidityAuthorizationAndClear() {
        DriveToken token = DriveToken.fromJson("{token_type:'T',access_token:'X',refresh_token:'R',device_id:'v',"
                + "default_drive_id:'d',resource_drive_id:'r'}");
        // A token that lacks either the type or the access token is invalid. The authorization is
        // type, space, token, so empty input gives a lone space.
        assertTrue(token.isValid());
        assertEquals("T X", token.getAuthorization());
        assertFalse(DriveToken.fromJson("{access_token:'X'}").isValid());
        assertFalse(DriveToken.fromJson("{token_type:'T'}").isValid());
        assertEquals(" ", DriveToken.fromJson("").getAuthorization());
        // clear empties the credentials but keeps the default drive id and the device id.
        token.clear();
        assertFalse(token.isValid());
        assertEquals("", token.getRefreshToken());
        assertEquals("d", token.getDriveId());
        assertEquals("v", token.getDeviceId());
    }

    @Test
    public void authTokenHasTwoAuthorizationsAndClearKeepsTypesAndSignature() {
        // The camelCase fields feed getAuthorization and getRefreshTokenCompat, and the snake_case
        // ones feed getAuthorizationSnake and getRefreshToken. clear empties the access and
        // refresh tokens but keeps both types and the signature.
        AuthToken token = AuthToken.fromJson("{tokenType:'Bearer',accessToken:'a',refreshToken:'ra',"
                + "token_type:'B2',access_token:'b',refresh_token:'rb',signature:'s'}");
        assertEquals("Bearer a", token.getAuthorization());
        assertEquals("B2 b", token.getAuthorizationSnake());
        assertEquals("rb", token.getRefreshToken());
        assertEquals("ra", token.getRefreshTokenCompat());
        assertEquals(" ", AuthToken.fromJson("").getAuthorization());
        token.clear();
        assertEquals("Bearer ", token.getAuthorization());
        assertEquals("B2 ", token.getAuthorizationSnake());
        assertEquals("", token.getRefreshToken());
        assertEquals("", token.getRefreshTokenCompat());
        assertEquals("s", token.getSignature());
    }

    @Test
    public void userProfileVipAndQuotaEdge() {
        // hasVip must be exactly lower-case true. The limit is 10737418240 bytes, 10 GiB: a value
        // equal to it is not over, one more byte is, and missing traffic counts as not over.
        assertTrue(UserProfile.fromJson("{hasVip:'true'}").isVip());
        assertFalse(UserProfile.fromJson("{hasVip:'TRUE'}").isVip());
        assertFalse(UserProfile.fromJson("{}").isVip());
        assertFalse(UserProfile.fromJson("{totalTraffic:'10737418240'}").isOverQuota());
        assertTrue(UserProfile.fromJson("{totalTraffic:'10737418241'}").isOverQuota());
        assertFalse(UserProfile.fromJson("{}").isOverQuota());
        UserProfile profile = UserProfile.fromJson("{hasVip:'true',totalTraffic:'10737418241'}").clear();
        assertFalse(profile.isVip());
        assertFalse(profile.isOverQuota());
    }
}

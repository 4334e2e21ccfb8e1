/*
 * Converts an auth token DTO into AuthTokenInfo, and treats every field as missing when the DTO
 * itself is null.
 */
package app.auth2;

import app.models.AuthTokenInfo;

import com.branelor.auth.provider.repository.models.AuthTokenDTO;
import com.bumptech.glide.d_2;

public final class TokenMapper {
    public static AuthTokenInfo fromDto(AuthTokenDTO dto) {
        String accessToken = dto != null ? dto.getAccessToken() : null;
        // The int getters are boxed only when the DTO exists, so a null DTO hands null to d_2.O
        // for both createdAt and expiresIn.
        Integer createdAt = d_2.O(dto != null ? Integer.valueOf(dto.getCreatedAt()) : null);
        Integer expiresIn = d_2.O(dto != null ? Integer.valueOf(dto.getExpiresIn()) : null);
        String idToken = dto != null ? dto.getIdToken() : null;
        String refreshToken = dto != null ? dto.getRefreshToken() : null;
        String scope = dto != null ? dto.getScope() : null;
        String tokenType = dto != null ? dto.getTokenType() : null;
        // Missing text values fall back to empty strings.
        return new AuthTokenInfo(accessToken == null ? "" : accessToken, createdAt, expiresIn,
                idToken == null ? "" : idToken, refreshToken == null ? "" : refreshToken,
                scope == null ? "" : scope, tokenType == null ? "" : tokenType);
    }
}

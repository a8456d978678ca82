/*
 * Three callbacks, one per kind of relationship option, each receiving the tapped option's entity.
 */
package app.relationship

import com.lordetix.zenvato.domain.entities.CharacterCreationOptionsEntity

/**
 * What a tap on a relationship option leads to: the paywall for a premium option, a rewarded ad
 * for an ad option, or plain selection.
 */
interface RelationshipListener {
    fun onRelationshipPaywallClick(entity: CharacterCreationOptionsEntity)

    fun onRelationshipRewardClick(entity: CharacterCreationOptionsEntity)

    fun onRelationshipSelect(entity: CharacterCreationOptionsEntity)
}

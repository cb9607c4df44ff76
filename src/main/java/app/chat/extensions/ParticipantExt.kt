/*
 * Maps a participant's role to a ParticipantType through ParticipantType.parser.
 */
package app.chat.extensions

import com.salesforce.android.smi.network.data.domain.participant.Participant

fun Participant.toRoleType() =
    ParticipantType.parser.parse(role)
